/*
 * Handles the buttons of the social-media entry screen, all of which work on one input field.
 * Action 0 empties the field. Action 1 sends its trimmed text as a new QR code to the result
 * screen. Actions 2 and 3 switch which of the URL and ID labels is selected and prefill the field
 * with a site prefix chosen by the intent title. Other actions go back and may show an ad.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceHelper;
import grant.code.scanner.manager.DateManager;

import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterSocialMediaDetailsForQRCodeAndBarcodeActivity;

public final class SocialMediaClickListener implements View.OnClickListener {

    public final int action;
    public final EnterSocialMediaDetailsForQRCodeAndBarcodeActivity activity;

    public SocialMediaClickListener(EnterSocialMediaDetailsForQRCodeAndBarcodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 clears, 1 generates, 2 picks the URL prefix, 3 picks the ID prefix, anything else goes back
        switch (action) {
            case 0:

                activity.inputEdit.setText("");

                break;

            case 1:

                // There is no emptiness check here, so an empty input still opens the result
                // screen with an empty result.
                String result = activity.inputEdit.getText().toString().trim();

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

                break;

            case 2:

                // The two labels work as a pair: after case 2 or 3 exactly one of them is
                // selected.
                activity.idLabel.setSelected(false);
                activity.urlLabel.setSelected(true);

                // Only the "Youtube" title prefills here; for other titles the field keeps its
                // current text after the label switch.
                if (activity.getIntent().getStringExtra("title").equals("Youtube")) {
                    activity.inputEdit.setText("https://www.youtube.com/watch?v=");
                    // Puts the cursor after the prefix so typing appends to it. The trimmed length
                    // equals the prefix length because the prefix has no spaces.
                    activity.inputEdit.setSelection(activity.inputEdit.getText().toString().trim().length());
                    activity.inputEdit.requestFocus();
                }

                break;

            case 3:

                activity.idLabel.setSelected(true);
                activity.urlLabel.setSelected(false);

                // Any title other than "Instagram" or "Facebook" falls through to the YouTube
                // channel prefix.
                if (activity.getIntent().getStringExtra("title").equals("Instagram")) {
                    activity.inputEdit.setText("https://www.instagram.com/");
                }
                else if (activity.getIntent().getStringExtra("title").equals("Facebook")) {
                    activity.inputEdit.setText("https://www.facebook.com/");
                }
                else {
                    activity.inputEdit.setText("https://www.youtube.com/c/");
                }

                // Moves the cursor to the end of whichever prefix was set and focuses the field.
                activity.inputEdit.setSelection(activity.inputEdit.getText().toString().trim().length());
                activity.inputEdit.requestFocus();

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
