/*
 * Handles the contact entry screen's buttons by mode. Mode 0 builds a MECARD text from the form
 * and opens the result screen with it as a QR code. Any other mode goes back and shows an ad when
 * an ads manager exists. Generation runs only when the launching intent's "title" extra equals
 * "Contact"; for any other title the click does nothing. Each field is trimmed and passed through
 * the activity's escapeVCardValue before being added as a "KEY:value;" pair.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterContactDetailsForQRCodeAndBarcodeActivity;

import app.prefs.PreferenceHelper;

import grant.code.scanner.manager.DateManager;

import ads.AdsManager;

public final class ContactDetailsClickListener implements View.OnClickListener {
    /**
     * 0 generates the MECARD; every other value goes back.
     */
    public final int mode;

    public final EnterContactDetailsForQRCodeAndBarcodeActivity activity;

    public ContactDetailsClickListener(EnterContactDetailsForQRCodeAndBarcodeActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EnterContactDetailsForQRCodeAndBarcodeActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The launching intent must carry a "title" extra. getStringExtra returns null
                // when it is absent, and equals on null throws NullPointerException.
                if (activity.getIntent().getStringExtra("title").equals("Contact")) {
                    StringBuilder sb = new StringBuilder(100);
                    sb.append("MECARD:");
                    String name = activity.nameEditText.getText().toString().trim();
                    // trim never returns null, so N, TEL and EMAIL are written even when their
                    // field is blank.
                    if (name != null) {
                        sb.append("N:");
                        sb.append(activity.escapeVCardValue(name));
                        sb.append(';');
                    }
                    String organization = activity.organizationEditText.getText().toString().trim();
                    // ORG and ADR, unlike the other fields, are dropped when they are blank after
                    // trimming.
                    if (organization == null || (organization = organization.trim()).length() == 0) {
                        organization = null;
                    }
                    if (organization != null) {
                        sb.append("ORG:");
                        sb.append(activity.escapeVCardValue(organization));
                        sb.append(';');
                    }
                    String address = activity.addressEditText.getText().toString().trim();
                    if (address != null) {
                        address = address.trim();
                        if (address.length() == 0) {
                            address = null;
                        }
                    }
                    if (address != null) {
                        sb.append("ADR:");
                        sb.append(activity.escapeVCardValue(address));
                        sb.append(';');
                    }
                    String phone = activity.phoneEditText.getText().toString().trim();
                    if (phone != null) {
                        sb.append("TEL:");
                        sb.append(activity.escapeVCardValue(phone));
                        sb.append(';');
                    }
                    String email = activity.emailEditText.getText().toString().trim();
                    if (email != null) {
                        sb.append("EMAIL:");
                        sb.append(activity.escapeVCardValue(email));
                        sb.append(';');
                    }
                    // Fields appear in the order N, ORG, ADR, TEL, EMAIL, and the text ends with
                    // the last field's ';'.
                    String result = sb.toString();
                    PreferenceHelper.putBooleanPref(activity.appContext, "generate_update", true);
                    Intent intent = new Intent(activity.appContext, ScannedResultQrCodeActivity.class);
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
                return;
            default:
                // The back action runs before the optional ad.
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
