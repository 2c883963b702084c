/*
 * Keeps the Wi-Fi screen's generate button enabled only while both the network name and the
 * password have non-blank text. It rereads both fields on every edit to any field it is attached
 * to, whichever field changed.
 */
package app.qrcode.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;

public final class WifiTextWatcher implements TextWatcher {
    public final EnterWifiDetailsForQRCodeAndBarcodeActivity activity;
    public final int action;

    public WifiTextWatcher(EnterWifiDetailsForQRCodeAndBarcodeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Both branches do the same check, so the action code does not change the outcome.
        // The generate button is enabled only when both SSID and password are filled in
        switch (action) {
            case 0:
                // The trim makes an all-spaces entry count as empty: "  " gives length 0 and
                // disables the button.
                int ssidLen = activity.ssidEdit.getText().toString().trim().length();
                int passwordLen = activity.passwordEdit.getText().toString().trim().length();

                activity.generateButton.setEnabled((ssidLen > 0 && passwordLen > 0));

                break;

            default:
                int ssidSize = activity.ssidEdit.getText().toString().trim().length();
                int passwordSize = activity.passwordEdit.getText().toString().trim().length();

                activity.generateButton.setEnabled((ssidSize > 0 && passwordSize > 0));

                break;
        }
    }

    /**
     * Only onTextChanged reacts. These two callbacks are required by TextWatcher and do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
