/*
 * Keeps the geo screen's done button enabled only while both the latitude and longitude fields
 * hold non-blank text, re-checking on every text change. Both modes run the same check, so the
 * mode does not change the outcome. Content is not checked as a number, so any non-blank text in
 * both fields enables the button.
 */
package app.qrcode.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import grant.code.scanner.qr_code_activity.EnterGeoDetailsForQRCodeAndBarcodeActivity;

public final class GeoTextWatcher implements TextWatcher {
    public final int mode;

    public final EnterGeoDetailsForQRCodeAndBarcodeActivity activity;

    public GeoTextWatcher(EnterGeoDetailsForQRCodeAndBarcodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        boolean enabled = true;
        EnterGeoDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                // Because of trim, whitespace-only input counts as empty, and a length of 0
                // disables the button.
                if (activity.latitudeEdit.getText().toString().trim().length() <= 0 || activity.longitudeEdit.getText().toString().trim().length() <= 0) {
                    enabled = false;
                }
                activity.doneButton.setEnabled(enabled);
                return;
            default:
                if (activity.latitudeEdit.getText().toString().trim().length() <= 0 || activity.longitudeEdit.getText().toString().trim().length() <= 0) {
                    enabled = false;
                }
                activity.doneButton.setEnabled(enabled);
                return;
        }
    }
}
