package callbacks;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.AdMobController;

/**
 * Interstitial load callback; mode 2: keeps the loaded interstitial in the AdMobController (none
 * after a failed load), which shows it on the next showAd.
 */
public final class InterstitialLoadListener extends InterstitialAdLoadCallback {
    public final Object owner;
    public final int mode;

    public InterstitialLoadListener(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        ((AdMobController) owner).interstitialAd = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        ((AdMobController) owner).interstitialAd = null;
    }
}
