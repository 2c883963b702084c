/*
 * Handles the buttons of the Wi-Fi entry screen. Action 0 builds a Wi-Fi join string from the
 * network name, the security type in the activity's wifiType field and the password. It then opens
 * the result screen with that string as a new QR code and closes this screen. wifiType is filled
 * in by WifiTypeMenuItemListener when a menu item is chosen. Other actions go back and may show an
 * ad.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import app.prefs.PreferenceHelper;
import grant.code.scanner.manager.DateManager;

import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;

public final class WifiGenerateClickListener implements View.OnClickListener {

    public final int action;
    public final EnterWifiDetailsForQRCodeAndBarcodeActivity activity;

    public WifiGenerateClickListener(EnterWifiDetailsForQRCodeAndBarcodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 0 generates the Wi-Fi code, anything else goes back
        switch (action) {
            case 0:

                // Stays empty when the title is not "Wifi", and the result screen still opens with
                // it.
                String result = "";

                // wifiType goes in without escaping, as the type menu stored it. The password is
                // always appended, so type nopass with an empty password gives
                // "WIFI:S:Cafe;T:nopass;P:".
                if (activity.getIntent().getStringExtra("title").equals("Wifi")) {
                    // Builds "WIFI:S:<ssid>;T:<type>;P:<password>", e.g.
                    // "WIFI:S:Home;T:WPA;P:secret". A backslash goes before each \ ; , : or " inside
                    // the name and password, and the string has no closing ";;".
                    result = "WIFI:S:" + activity.ssidEdit.getText().toString().trim().replaceAll("([\\\\;,:\"])", "\\\\$1") + ";T:" + activity.wifiType + ";P:" + activity.passwordEdit.getText().toString().trim().replaceAll("([\\\\;,:\"])", "\\\\$1");
                }

                // The flag is set to true before the result screen is started, as on the other
                // entry screens.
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
