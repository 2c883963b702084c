/*
 * Handles both steps of picking an image to decode. When media permission is granted, it launches
 * a GET_CONTENT chooser for any image type through the activity's pickImageLauncher. When that
 * launcher returns, it passes the chosen URI to the activity's decodeFromUri. A refused permission
 * shows a short toast of the app name and the denial text instead.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.barcode.MediaPermissionCallback;
import grant.code.scanner.SingleScanningActivity;

public final class SingleScanImagePickCallback implements ActivityResultCallback, MediaPermissionCallback {
    private final SingleScanningActivity activity;

    public SingleScanImagePickCallback(SingleScanningActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaPermissionResult(boolean granted) {
        if (granted) {
            activity.getClass();
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            // createChooser makes the system list every app that can supply an image, instead of
            // going straight to a default app.
            activity.pickImageLauncher.launch(Intent.createChooser(intent, "Select Picture"));
            return;
        }
        Toast.makeText(activity.activityRef, activity.activityRef.getText(grant.code.scanner.R.string.app_name) + " " + activity.getText(grant.code.scanner.R.string.was_denied_permission), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(Object output) {
        ActivityResult activityResult = (ActivityResult) output;
        activity.getClass();
        // Cancelled picks and picks with no data URI are ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            // Any exception while reading the result or decoding is printed and dropped, leaving
            // the scanner as it was.
            try {
                if (activityResult.getData() != null) {
                    Uri imageUri = activityResult.getData().getData();
                    if (imageUri != null) {
                        activity.decodeFromUri(activity.activityRef, imageUri, false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
