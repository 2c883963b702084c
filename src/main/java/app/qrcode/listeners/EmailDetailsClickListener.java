/*
 * Handles the email entry screen's buttons by mode. Mode 0 validates the address and, if it
 * passes, opens the result screen with QR code text. Any other mode goes back and shows an ad if
 * available. For the "Email" title the text is a mailto URI with subject and body query parts. For
 * any other title it is just the trimmed address. An address that fails the check only shows a
 * short toast.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import grant.code.scanner.R;
import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterEmailDetailsForQRCodeAndBarcodeActivity;

import java.util.regex.Pattern;

import app.prefs.PreferenceHelper;

import grant.code.scanner.manager.DateManager;

import ads.AdsManager;

public final class EmailDetailsClickListener implements View.OnClickListener {
    public final int mode;

    public final EnterEmailDetailsForQRCodeAndBarcodeActivity activity;

    public EmailDetailsClickListener(EnterEmailDetailsForQRCodeAndBarcodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnterEmailDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                String email = activity.emailEdit.getText().toString().trim();
                boolean valid = false;
                if (email != null && Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE).matcher(email).matches()) {
                    valid = true;
                }
                if (valid) {
                    String result = activity.emailEdit.getText().toString().trim();
                    if (activity.getIntent().getStringExtra("title").equals("Email")) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("mailto:");
                        sb.append(activity.emailEdit.getText().toString().trim());
                        sb.append("?subject=");
                        sb.append(activity.subjectEdit.getText().toString().trim());
                        sb.append("&body=");
                        sb.append(activity.bodyEdit.getText().toString().trim());
                        result = sb.toString();
                    }
                    PreferenceHelper.putBooleanPref(activity.context, "generate_update", true);
                    Intent intent = new Intent(activity.context, ScannedResultQrCodeActivity.class);
                    intent.putExtra("result", result);
                    intent.putExtra("format", "QR_CODE");
                    intent.putExtra("date", DateManager.getCurrentDate());
                    intent.putExtra("generated", true);
                    intent.putExtra("disable_save", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                }
                Toast.makeText(activity, activity.getString(R.string.enter_a_valid_email), Toast.LENGTH_SHORT).show();
                return;
            default:
                activity.onBackPressed();
                AdsManager adsManager = activity.adHelper;
                if (adsManager != null) {
                    adsManager.showAd();
                    return;
                }
                return;
        }
    }
}
