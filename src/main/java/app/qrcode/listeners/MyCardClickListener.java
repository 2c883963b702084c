/*
 * Handles the buttons of the contact-card entry screen. Action 0 works only when the intent title
 * is "My Card". It joins the non-empty trimmed fields in a fixed order (name, organization,
 * address, phone, email, notes) into labelled lines separated by "<br/>". It then opens the result
 * screen with that text as a new QR code and closes this screen. Action 1 clears the stored card
 * keys through the BarcodeGenerateCallback singleton, empties the six inputs and asks the activity
 * to refill its card view. Other actions go back and may show an ad.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import app.wifi.billing.BarcodeGenerateCallback;
import app.prefs.PreferenceHelper;
import grant.code.scanner.manager.DateManager;

import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterMyCardDetailsForQRCodeAndBarcodeActivity;

public final class MyCardClickListener implements View.OnClickListener {

    public final int action;
    public final EnterMyCardDetailsForQRCodeAndBarcodeActivity activity;

    public MyCardClickListener(EnterMyCardDetailsForQRCodeAndBarcodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 generates the card code, 1 clears the stored card, anything else goes back
        switch (action) {
            case 0:

                // With any other title nothing happens on this tap: no result screen opens and
                // this screen stays.
                if (activity.getIntent().getStringExtra("title").equals("My Card")) {
                    // 100 is only the starting capacity; the builder grows as fields are appended.
                    StringBuilder result = new StringBuilder(100);
                    String name = activity.fullNameEdit.getText().toString().trim();

                    if (name != null && name.length() > 0) {
                        activity.escape(name);
                        // Name never gets a separator before it, while each later field adds
                        // "<br/>" first. Only name "Sam" and phone "555" give "Name:
                        // Sam<br/>Phone: 555". With the name empty, the first field present still
                        // starts with "<br/>".
                        result.append("Name: " + name);
                    }

                    String organization = activity.organizationEdit.getText().toString().trim();

                    // An empty organization becomes null so the next check skips it; address below
                    // follows the same pattern.
                    if (organization == null || ((organization = organization.trim()).length() == 0)) {
                        organization = null;
                    }
                    if (organization != null && organization.length() > 0) {
                        activity.escape(organization);
                        result.append("<br/>");
                        result.append("Organization: " + organization);
                    }

                    String address = activity.addressEdit.getText().toString().trim();

                    if (address == null || ((address = address.trim()).length() == 0)) {
                        address = null;
                    }
                    if (address != null && address.length() > 0) {
                        activity.escape(address);
                        result.append("<br/>");
                        result.append("Address: " + address);
                    }

                    String phone = activity.phoneEdit.getText().toString().trim();

                    if (phone != null && phone.length() > 0) {
                        activity.escape(phone);
                        result.append("<br/>");
                        result.append("Phone: " + phone);
                    }

                    String email = activity.emailEdit.getText().toString().trim();

                    if (email != null && email.length() > 0) {
                        activity.escape(email);
                        result.append("<br/>");
                        result.append("Email: " + email);
                    }

                    String note = activity.notesEdit.getText().toString().trim();

                    if (note != null && note.length() > 0) {
                        activity.escape(note);
                        result.append("<br/>");
                        result.append("Notes: " + note);
                    }

                    // With every field empty the content is an empty string, and the result screen
                    // still opens with it.
                    String content = result.toString();

                    // The flag is set to true before the result screen is started.
                    PreferenceHelper.putBooleanPref(activity.context, "generate_update", true);
                    Intent intent = new Intent(activity.context, ScannedResultQrCodeActivity.class);

                    intent.putExtra("result", content);
                    intent.putExtra("format", "QR_CODE");
                    intent.putExtra("date", DateManager.getCurrentDate());
                    intent.putExtra("generated", true);
                    intent.putExtra("disable_save", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                    activity.startActivity(intent);
                    activity.finish();
                }
                break;

            case 1:

                // Ten keys are cleared: the six card fields plus content, formatted_content,
                // code_type and created_time.
                try {
                    BarcodeGenerateCallback.getInstance(activity).clearKey("full_name");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("organization");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("address");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("phone");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("email");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("notes");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("content");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("formatted_content");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("code_type");
                    BarcodeGenerateCallback.getInstance(activity).clearKey("created_time");

                    // The inputs are emptied only after every key clear succeeds. An exception at
                    // any step skips the rest, including fillCardInfo, and is only printed.
                    activity.fullNameEdit.setText("");
                    activity.organizationEdit.setText("");
                    activity.emailEdit.setText("");
                    activity.phoneEdit.setText("");
                    activity.addressEdit.setText("");
                    activity.notesEdit.setText("");

                    // Runs last, once both the stored keys and the six inputs are empty.
                    activity.fillCardInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            default:

                // Back navigation runs first, and the ad shows only when the activity holds an ad
                // helper.
                activity.onBackPressed();
                if (activity.adHelper != null) {
                    activity.adHelper.showAd();
                }
                break;
        }
    }
}
