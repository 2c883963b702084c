/*
 * Handles the buttons of the SMS entry screen. Action 0 builds the text to encode and opens the
 * result screen with it as a new QR code, replacing this screen. Any other action goes back and
 * shows an ad when an ad helper exists.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceHelper;
import grant.code.scanner.manager.DateManager;

import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterSMSDetailsForQRCodeAndBarcodeActivity;

public final class SmsClickListener implements View.OnClickListener {

    public final int action;
    public final EnterSMSDetailsForQRCodeAndBarcodeActivity activity;

    public SmsClickListener(EnterSMSDetailsForQRCodeAndBarcodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 generates the SMS code, anything else goes back
        switch (action) {
            case 0:

                // Defaults to the bare trimmed phone number; only the "SMS" title turns it into an
                // sms: URI.
                String result = activity.phoneEdit.getText().toString().trim();

                if (activity.getIntent().getStringExtra("title").equals("SMS")) {
                    // Phone "12345" and message "Hi" give "sms:12345?body=Hi". An empty message
                    // still leaves the "?body=" suffix, as in "sms:12345?body=".
                    result = "sms:" + activity.phoneEdit.getText().toString().trim() + "?body=" + activity.messageEdit.getText().toString().trim();
                }

                PreferenceHelper.putBooleanPref(activity.context, "generate_update", true);
                Intent intent = new Intent(activity.context, ScannedResultQrCodeActivity.class);
                intent.putExtra("result", result);
                intent.putExtra("format", "QR_CODE");
                intent.putExtra("date", DateManager.getCurrentDate());
                intent.putExtra("generated", true);
                intent.putExtra("disable_save", false);

                // CLEAR_TOP reuses an existing result screen in this task by clearing what sits
                // above it; finish() then closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();

                break;

            default:

                activity.onBackPressed();
                if (activity.adHelper != null) {
                    activity.adHelper.showAd();
                }
                break;
        }
    }
}
