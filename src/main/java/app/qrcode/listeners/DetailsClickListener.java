/*
 * Handles the generic text entry screen's buttons by mode. Mode 0 clears the input. Mode 1 turns
 * the trimmed input into QR code text and opens the result screen. Any other mode goes back and
 * shows an ad if one is available. When the intent's "title" extra is "Phone" in any letter case,
 * the text gets a "tel:" prefix, so "555 0100" becomes "tel:555 0100". Other titles pass the text
 * unchanged.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterDetailsForQRCodeAndBarcodeActivity;

import app.prefs.PreferenceHelper;

import grant.code.scanner.manager.DateManager;

import ads.AdsManager;

public final class DetailsClickListener implements View.OnClickListener {
    public final int mode;

    public final EnterDetailsForQRCodeAndBarcodeActivity activity;

    public DetailsClickListener(EnterDetailsForQRCodeAndBarcodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnterDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.inputText.setText("");
                return;
            case 1:
                String text = activity.inputText.getText().toString().trim();
                // There is no emptiness check, so blank input still yields an empty result, or
                // just "tel:" for Phone. A missing "title" extra makes equalsIgnoreCase throw
                // NullPointerException.
                String result = activity.getIntent().getStringExtra("title").equalsIgnoreCase("Phone") ? "tel:" + activity.inputText.getText().toString().trim() : text;
                PreferenceHelper.putBooleanPref(activity.context, "generate_update", true);
                Intent intent = new Intent(activity.context, ScannedResultQrCodeActivity.class);
                intent.putExtra("result", result);
                intent.putExtra("format", "QR_CODE");
                intent.putExtra("date", DateManager.getCurrentDate());
                intent.putExtra("generated", true);
                intent.putExtra("disable_save", false);
                // CLEAR_TOP reuses a result screen already on the stack, and finish removes this
                // form.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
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
