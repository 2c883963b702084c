/*
 * Handles a rationale dialog's cancel button by closing the dialog and reporting a refusal to the
 * StoragePermissionCallback.
 */
package app.barcode;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener{
    private final StoragePermissionCallback callback;
    private final int kind;

    public CancelClickListener(StoragePermissionCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Both branches behave the same, so kind does not change the outcome; the dialog is
        // dismissed before the callback runs.
        switch (kind) {
            case 0: dialog.dismiss();callback.onPermissionResult(false);break;
            default:dialog.dismiss();callback.onPermissionResult(false);
        }
    }
}
