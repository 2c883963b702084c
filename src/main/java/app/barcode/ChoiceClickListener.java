/*
 * Reports a two-way choice to a DispatchListener and then closes the dialog that holds the
 * buttons.
 */
package app.barcode;

import android.app.Dialog;
import android.view.View;

import app.wifi.billing.DispatchListener;

public final class ChoiceClickListener implements View.OnClickListener{
    private final Dialog dialog;
    private final DispatchListener owner;
    private final int kind;

    public ChoiceClickListener(DispatchListener owner, Dialog dialog, int kind) {
        this.kind = kind;
        this.owner = owner;this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 sends option 0 and every other kind sends option 1; the owner is notified before
        // the dialog is dismissed.
        switch (kind) {
            case 0: owner.onOptionSelected(0);dialog.dismiss();break;
            default:owner.onOptionSelected(1);dialog.dismiss();
        }
    }
}
