package app.input;

import android.text.Editable;
import android.text.TextWatcher;

import grant.code.scanner.CreateBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterContactDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterEmailDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterMyCardDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSMSDetailsForQRCodeAndBarcodeActivity;
import grant.code.scanner.qr_code_activity.EnterSocialMediaDetailsForQRCodeAndBarcodeActivity;

/**
 * One watcher for the create screens; the mode says which screen target is. Mode 1 keeps the
 * "current/max" counter of the create screen up to date. Modes 2 to 7 (contact, details, email,
 * my card, SMS, social media) enable Done only while the watched field holds non-blank text.
 */
public final class InputTextWatcher implements TextWatcher {
    public final int mode;
    public final Object target;

    public InputTextWatcher(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean filled = charSequence.toString().trim().length() > 0;
        switch (mode) {
            case 1:
                // The limit is the one the last type selection stored.
                CreateBarcodeActivity activity = (CreateBarcodeActivity) target;
                activity.updateCounter(activity.maxLength, activity.messageInput.getText().toString().length());
                return;
            case 2:
                ((EnterContactDetailsForQRCodeAndBarcodeActivity) target).doneButton.setEnabled(filled);
                return;
            case 3:
                ((EnterDetailsForQRCodeAndBarcodeActivity) target).doneButton.setEnabled(filled);
                return;
            case 4:
                ((EnterEmailDetailsForQRCodeAndBarcodeActivity) target).doneButton.setEnabled(filled);
                return;
            case 5:
                ((EnterMyCardDetailsForQRCodeAndBarcodeActivity) target).doneButton.setEnabled(filled);
                return;
            case 6:
                ((EnterSMSDetailsForQRCodeAndBarcodeActivity) target).doneButton.setEnabled(filled);
                return;
            default:
                ((EnterSocialMediaDetailsForQRCodeAndBarcodeActivity) target).doneButton.setEnabled(filled);
                return;
        }
    }
}
