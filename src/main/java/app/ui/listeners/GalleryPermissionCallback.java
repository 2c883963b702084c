package app.ui.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.barcode.OutputFolderDialogs;
import app.barcode.StoragePermissionCallback;
import app.wifi.billing.DispatchListener;

/**
 * After storage permission, opens the output folder dialog. The action only picks which dispatch
 * code, 24 or 26, receives the chosen folder.
 */
public final class GalleryPermissionCallback implements StoragePermissionCallback {
    private final int action;
    private final AppCompatActivity appCompatActivity;
    private final Activity activity;
    private final ActivityResultLauncher launcher;
    private final String title;
    private final String message;
    private final String positiveLabel;
    private final String negativeLabel;
    private final int requestCode;
    private final int resultCode;
    private final int flags;

    public GalleryPermissionCallback(AppCompatActivity appCompatActivity, Activity activity, ActivityResultLauncher launcher, String title, String message, String positiveLabel, String negativeLabel, int requestCode, int resultCode, int flags, int action) {
        this.action = action;
        this.appCompatActivity = appCompatActivity;
        this.activity = activity;
        this.launcher = launcher;
        this.title = title;
        this.message = message;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.flags = flags;
    }

    @Override
    public void onPermissionResult(boolean result) {
        switch (this.action) {
            case 0:
                OutputFolderDialogs.showOutputFolderDialog(activity, launcher, new DispatchListener(this, 24));
                break;
            default:
                OutputFolderDialogs.showOutputFolderDialog(activity, launcher, new DispatchListener(this, 26));
                break;
        }
    }
}
