/*
 * Turns the closing of the permission-denied snackbar into a refusal: every dismissal, whatever
 * the event code, reports false to the StoragePermissionCallback.
 */
package app.barcode;

import com.google.android.material.snackbar.Snackbar;

public final class SnackbarPermissionCallback extends Snackbar.Callback{
    public final StoragePermissionCallback callback;

    public SnackbarPermissionCallback(StoragePermissionCallback callback) {super();
        this.callback = callback;
    }

    @Override
    public final void onDismissed(Snackbar transientBottomBar, int event) {
        super.onDismissed(transientBottomBar, event);
        callback.onPermissionResult(false);
    }

    @Override
    public final void onShown(Snackbar transientBottomBar) {
        super.onShown(transientBottomBar);
    }
}
