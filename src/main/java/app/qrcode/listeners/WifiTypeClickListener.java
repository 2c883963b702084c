/*
 * Opens a popup menu of Wi-Fi security types anchored to the tapped view. The chosen item goes to
 * a WifiTypeMenuItemListener, which writes into this listener's activity.
 */
package app.qrcode.listeners;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import grant.code.scanner.R;
import grant.code.scanner.qr_code_activity.EnterWifiDetailsForQRCodeAndBarcodeActivity;

public final class WifiTypeClickListener implements View.OnClickListener {
    public WifiTypeClickListener(EnterWifiDetailsForQRCodeAndBarcodeActivity activity) {
        this.activity = activity;
    }

    public final EnterWifiDetailsForQRCodeAndBarcodeActivity activity;

    @Override
    public void onClick(View v) {
        // Any failure while building or showing the menu is printed, and the tap then does
        // nothing.
        try {
            PopupMenu popup = new PopupMenu(activity, v);
            popup.getMenuInflater().inflate(R.menu.wifi_menu, popup.getMenu());

            // Passes itself so the item listener can reach the activity through the public
            // activity field.
            popup.setOnMenuItemClickListener(new WifiTypeMenuItemListener(this));

            popup.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
