/*
 * Handles the buttons of the geo-coordinate entry screen. Action 0 parses latitude and longitude
 * and range-checks them. If they pass, it builds a geo: URI from the trimmed text as typed, plus
 * an optional query, and opens the result screen with it as a newly generated QR code, closing
 * this screen. If they fail, it shows an error dialog. Any other action goes back and shows an ad
 * when an ad helper exists.
 */
package app.qrcode.listeners;

import android.content.Intent;
import android.view.View;

import grant.code.scanner.manager.DialogManager;
import app.prefs.PreferenceHelper;
import grant.code.scanner.manager.DateManager;

import grant.code.scanner.R;
import grant.code.scanner.ScannedResultQrCodeActivity;
import grant.code.scanner.qr_code_activity.EnterGeoDetailsForQRCodeAndBarcodeActivity;

public final class GeoDetailsClickListener implements View.OnClickListener {
    public GeoDetailsClickListener(EnterGeoDetailsForQRCodeAndBarcodeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Fixed at construction and read only by the switch in onClick, so one instance serves one
     * button.
     */
    public final int action;
    public final EnterGeoDetailsForQRCodeAndBarcodeActivity activity;

    @Override
    public void onClick(View v) {
        // 0 generates the geo code, anything else goes back
        switch (action) {
            case 0:

                // Blank or non-numeric text, such as a lone "-", reads as NaN, which fails the
                // range check below.
                double lat, lon;
                // Both parses share one try, so if latitude parses but longitude does not, both
                // become NaN and the whole input is rejected.
                try {
                    lat = Double.parseDouble(activity.latitudeEdit.getText().toString());
                    lon = Double.parseDouble(activity.longitudeEdit.getText().toString());
                } catch (NumberFormatException e) {
                    lat = lon = Double.NaN;
                }

                // Bounds are inclusive: 90 and -180 pass, 90.5 fails. Double.parseDouble also
                // accepts text such as "Infinity", which fails here, and "1e1", which passes as
                // 10.
                if ((lat >= -90 && lat <= 90) && (lon >= -180 && lon <= 180)) {
                    // The URI uses the trimmed text, not the parsed doubles, so "1e1" stays "1e1".
                    // With 12.5, 45 and query "cafe" the result is "geo:12.5,45?q=cafe". A title
                    // other than "Geo" gives an empty result that is still sent on.
                    String result = activity.getIntent().getStringExtra("title").equals("Geo") ? "geo:" + activity.latitudeEdit.getText().toString().trim() + "," + activity.longitudeEdit.getText().toString().trim() + (activity.queryEdit.getText().toString().trim().length() > 0 ? ("?q=" + activity.queryEdit.getText().toString().trim()) : "") : "";
                    PreferenceHelper.putBooleanPref(activity.self, "generate_update", true);
                    Intent intent = new Intent(activity.self, ScannedResultQrCodeActivity.class);
                    intent.putExtra("result", result);
                    intent.putExtra("format", "QR_CODE");
                    intent.putExtra("date", DateManager.getCurrentDate());
                    intent.putExtra("generated", true);
                    intent.putExtra("disable_save", false);
                    // CLEAR_TOP removes any activities above an existing result screen in this
                    // task rather than stacking a second one; finish() then drops this entry
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    activity.finish();
                }
                else {
                    DialogManager.showMessage(activity.self, activity.getString(R.string.invalid_coordinate), activity.getString(R.string.lon_lat_range));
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
