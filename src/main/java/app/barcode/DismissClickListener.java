/*
 * Closes the given dialog on click; both branches dismiss, so the kind value has no effect.
 */
package app.barcode;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener{
    private final Dialog dialog;
    private final int kind;

    public DismissClickListener(Dialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: dialog.dismiss();break;
            default:dialog.dismiss();
        }
    }
}
