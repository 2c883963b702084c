// Stand-in for the AdMob SDK's InterstitialAd: no network, no screen. load hands a new ad to the
// callback's onAdLoaded at once; show reports showed then dismissed to the
// FullScreenContentCallback (if set) and counts the shows (isShown, getShowCount).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAd {

    private FullScreenContentCallback fullScreenContentCallback;
    private int showCount;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback) {
        if (callback != null) {
            callback.onAdLoaded(new InterstitialAd());
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        showCount++;
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }

    /** True once show has been called on this ad. */
    public boolean isShown() {
        return showCount > 0;
    }

    public int getShowCount() {
        return showCount;
    }
}
