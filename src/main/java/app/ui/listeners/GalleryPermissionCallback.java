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
    public final Activity activity;
    private final ActivityResultLauncher launcher;
    public final String title;
    public final String message;
    public final String positiveLabel;
    public final String negativeLabel;
    public final int requestCode;
    public final int resultCode;
    public final int flags;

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
        // A refused storage permission ends the save here.
        if (!result) {
            return;
        }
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
