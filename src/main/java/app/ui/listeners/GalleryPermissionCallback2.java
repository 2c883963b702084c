package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.barcode.MediaPermissionCallback;
import grant.code.scanner.SingleScanningActivity;

/**
 * Serves as both the media permission result handler and the image picker result handler for
 * single scanning.
 */
public final class GalleryPermissionCallback2 implements ActivityResultCallback, MediaPermissionCallback {
    private final SingleScanningActivity activity;

    public GalleryPermissionCallback2(SingleScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaPermissionResult(boolean result) {
        // When permission is granted, the picker shows any image type through a chooser.
        if (result) {
            activity.getClass();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            Intent createChooser = Intent.createChooser(intent, "Select Picture");
            activity.pickImageLauncher.launch(createChooser);
            return;
        }
        Toast.makeText(activity.activityRef, activity.activityRef.getText(grant.code.scanner.R.string.app_name) + " " + activity.getText(grant.code.scanner.R.string.was_denied_permission), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        activity.getClass();
        // -1 is Activity.RESULT_OK. Cancelled picks and picks with no data URI are ignored.
        if (activityResult.getResultCode() == -1) {
            try {
                if (activityResult.getData() != null) {
                    Uri data = activityResult.getData().getData();
                    if (data != null) {
                        // Decode errors are caught and only logged, so a bad image leaves the
                        // screen as it was.
                        activity.decodeFromUri(activity.activityRef, data, false);
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
