// Stand-in for the AdMob SDK's InterstitialAd: no network, no screen. load hands a new ad to the
// callback's onAdLoaded at once; show shows nothing and only counts the shows (getShowCount).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public final class InterstitialAd {

    private int showCount;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        if (callback != null) {
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    public void show(Activity activity) {
        showCount++;
    }

    public int getShowCount() {
        return showCount;
    }
}
