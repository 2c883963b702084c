/*
 * Opens the output-folder dialog once storage permission has been granted, passing the activity,
 * the result launcher and a DispatchListener that wraps this callback. A refusal stops here with
 * no feedback. The action value only changes the listener tag: 24 for action 0 and 26 for any
 * other value. The barcode content, format, colours, size, extension and file name travel along in
 * public fields, so whoever later reads this callback finds them there.
 */
package app.ui.listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import app.barcode.OutputFolderDialogs;
import app.barcode.StoragePermissionCallback;
import app.wifi.billing.DispatchListener;

public final class GalleryPermissionCallback implements StoragePermissionCallback {
    /**
     * Action 0 selects tag 24; any other value selects tag 26.
     */
    private final int action;
    private final AppCompatActivity appCompatActivity;
    public final Activity activity;
    private final ActivityResultLauncher launcher;
    public final String content;
    public final String format;
    public final String extension;
    public final String fileName;
    public final int foregroundColor;
    public final int backgroundColor;
    public final int size;

    public GalleryPermissionCallback(AppCompatActivity appCompatActivity, Activity activity, ActivityResultLauncher launcher, String content, String format, String extension, String fileName, int foregroundColor, int backgroundColor, int size, int action) {
        this.action = action;
        this.appCompatActivity = appCompatActivity;
        this.activity = activity;
        this.launcher = launcher;
        this.content = content;
        this.format = format;
        this.extension = extension;
        this.fileName = fileName;
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.size = size;
    }

    @Override
    public void onPermissionResult(boolean granted) {
        // A refused storage permission ends the save here.
        if (!granted) {
            return;
        }
        switch (this.action) {
            case 0:
                // The launcher is passed on unchanged, so the dialog can start its result request
                // through it.
                OutputFolderDialogs.showOutputFolderDialog(activity, launcher, new DispatchListener(this, 24));
                break;
            default:
                OutputFolderDialogs.showOutputFolderDialog(activity, launcher, new DispatchListener(this, 26));
                break;
        }
    }
}
