/*
 * Broadcast receiver for the Wi-Fi network-suggestion post-connection action; onReceive compares
 * the incoming action string with that action name.
 */
package app.ui.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class WifiSuggestionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        intent.getAction().equals("android.net.wifi.action.WIFI_NETWORK_SUGGESTION_POST_CONNECTION");
    }
}
