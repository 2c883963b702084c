/*
 * Dismiss listener that ignores its kind argument and does nothing when a dialog closes.
 */
package app.barcode;

import android.content.DialogInterface;

public final class NoOpDismissListener implements DialogInterface.OnDismissListener{
    public NoOpDismissListener(int kind) {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
