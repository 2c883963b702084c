/*
 * Applies a chosen Wi-Fi security menu item. It copies the item's title into the activity's type
 * label and stores the matching code ("WPA", "WEP" or "nopass") in wifiType, which
 * WifiGenerateClickListener later places after "T:" in the Wi-Fi string.
 */
package app.qrcode.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import grant.code.scanner.R;

public final class WifiTypeMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final WifiTypeClickListener owner;

    public WifiTypeMenuItemListener(WifiTypeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.wifiTypeWPA) {
            owner.activity.typeText.setText(item.getTitle());
            owner.activity.wifiType = "WPA";
            return true;
        }
        else if (item.getItemId() == R.id.wifiTypeWEP) {
            owner.activity.typeText.setText(item.getTitle());
            owner.activity.wifiType = "WEP";
            return true;
        }
        else if (item.getItemId() == R.id.wifiTypeNoPassword) {
            owner.activity.typeText.setText(item.getTitle());
            owner.activity.wifiType = "nopass";
            return true;
        }
        else {
            // An unknown item id leaves the label and wifiType unchanged and reports the click as
            // not handled.
            return false;
        }
    }
}
