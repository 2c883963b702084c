// Stand-in for the StartApp SDK's interstitial StartAppAd: no network, no screen. loadAd reports
// onReceiveAd at once; showAd shows nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppAd extends Ad {

    public StartAppAd(Context context) {}

    /** The stand-in has no splash ad to disable. */
    public static void disableSplash() {}

    public void loadAd(AdEventListener listener) {
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }

    public void showAd() {}
}
