/*
 * Handles the save button of the export dialog and validates the file name. For a valid name it
 * copies the content, format, file extension, name, colours and size into the matching result
 * activity. It then asks StoragePermissionHelper for write access, passing a
 * GalleryPermissionCallback that carries the same values. Mode 1 pairs with ScannedResultActivity
 * and mode 2 with ScannedResultQrCodeActivity; any other mode or activity type only closes the
 * dialog on a valid name.
 */
package app.barcode;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.activity.result.ActivityResultLauncher;

import app.ui.listeners.GalleryPermissionCallback;
import grant.code.scanner.manager.DialogManager;

import grant.code.scanner.R;
import grant.code.scanner.ScannedResultActivity;
import grant.code.scanner.ScannedResultQrCodeActivity;

public final class SaveClickListener implements View.OnClickListener{
    private final Spinner sizeSpinner;
    private final Spinner formatSpinner;
    private final EditText nameInput;
    private final String content, format;
    private final Activity activity;
    private final ActivityResultLauncher launcher;
    private final Dialog dialog;
    /**
     * Selects the target activity, 1 for ScannedResultActivity and 2 for
     * ScannedResultQrCodeActivity, and is checked together with the activity's runtime type.
     */
    private final int mode;

    public SaveClickListener(Spinner sizeSpinner, Spinner formatSpinner, EditText nameInput, int mode, Activity activity, String content, String format, ActivityResultLauncher launcher, Dialog dialog) {
        this.sizeSpinner = sizeSpinner;
        this.formatSpinner = formatSpinner;
        this.nameInput = nameInput;
        this.mode = mode;
        this.activity = activity;this.content = content;this.format = format;
        this.launcher = launcher;this.dialog = dialog;
    }

        @Override
        public final void onClick(View v) {
            String extension = null;
            boolean isValid = false;
            // The size (first spinner) is stored and the format label (second spinner) read before
            // validation, so a rejected name still changes the stored size.
            DialogManager.getSize(sizeSpinner.getSelectedItemPosition());
            extension = formatSpinner.getSelectedItem().toString();
            String name = nameInput.getText().toString();
            // Whitespace-only names are rejected; a valid name is stored untrimmed.
            if (name.trim().length() > 0) {
                isValid = true;
                if (mode == 1 && activity instanceof ScannedResultActivity) {
                    // Current DialogManager values are snapshotted so the activity fields and the
                    // callback see the same colors and size.
                    int foreground = DialogManager.fnt_color;int background = DialogManager.bck_color;int size = DialogManager.size;
                    ScannedResultActivity resultActivity = (ScannedResultActivity) activity;
                    // The activity keeps its own copy of these values, alongside the ones passed
                    // to the callback.
                    resultActivity.content = content;
                    resultActivity.exportFormat = format;
                    resultActivity.extension = extension;
                    resultActivity.fileName = name;
                    resultActivity.foregroundColor = foreground;
                    resultActivity.backgroundColor = background;
                    resultActivity.codeSize = size;
                    // On API 30 and later StoragePermissionHelper calls back at once with true, so
                    // the callback runs before the dialog is dismissed. On older versions it may
                    // first show a rationale dialog.
                    StoragePermissionHelper.requestStoragePermission(activity, new GalleryPermissionCallback(resultActivity, activity, launcher, content, format, extension, name, foreground, background, size, 0));
                }
                // Checked independently of the mode 1 branch; at most one branch can match, since
                // mode holds a single value.
                if (mode == 2 && activity instanceof ScannedResultQrCodeActivity) {
                    int foreground = DialogManager.fnt_color;int background = DialogManager.bck_color;int size = DialogManager.size;
                    ScannedResultQrCodeActivity qrActivity = (ScannedResultQrCodeActivity) activity;
                    qrActivity.content = content;
                    qrActivity.exportFormat = format;
                    qrActivity.extension = extension;
                    qrActivity.fileName = name;
                    qrActivity.foregroundColor = foreground;
                    qrActivity.backgroundColor = background;
                    qrActivity.codeSize = size;
                    // Same as the mode 1 path, except that the callback is built with kind 1.
                    StoragePermissionHelper.requestStoragePermission(activity, new GalleryPermissionCallback(qrActivity, activity, launcher, content, format, extension, name, foreground, background, size, 1));
                }
            } else {
                nameInput.setError(activity.getString(R.string.name_required));
            }
            // The dialog closes only on a valid name, so after a rejected name it stays open with
            // the error visible on the input.
            if (isValid) dialog.dismiss();
        }
}
