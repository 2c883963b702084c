// Stand-in for the StartApp SDK's interstitial StartAppAd: no network, no screen. loadAd reports
// onReceiveAd at once; showAd only counts the shows (getShowCount).
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAd extends Ad {

    private int showCount;

    public StartAppAd(Context context) {}

    /** The stand-in has no splash ad to disable. */
    public static void disableSplash() {}

    public void loadAd(AdEventListener listener) {
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }

    public void showAd() {
        showCount++;
    }

    public int getShowCount() {
        return showCount;
    }
}
