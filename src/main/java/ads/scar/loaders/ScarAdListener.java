package ads.scar.loaders;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.UnityAds;

import grant.app.revenue.AdMobInAppBillingActivity;

import ads.AdMobController;
import ads.AdsManager;
import ads.InitRequest;
import ads.UnityInitListener;
import app.wifi.billing.DispatchListener;
import interstitial.InterstitialAdDelegate;
import app.model.AdLoadDelegate;

/**
 * AdListener shared by several owners; {@code type} selects which owner receives the events.
 */
public final class ScarAdListener extends AdListener {
    /**
     * 0 means an InterstitialListenerHolder owner, 1 an InterstitialAdDelegate, 2 an
     * AdMobController; click, close and open events ignore type 2.
     */
    public final int type;
    public final Object owner;

    public ScarAdListener(Object owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClicked() {
        int type = this.type;
        Object owner = this.owner;
        // Unknown types drop the event silently; the base AdListener is not called.
        switch (type) {
            case 0:
                ((InterstitialListenerHolder) owner).handler.onAdClicked();
                return;
            case 1:
                ((InterstitialAdDelegate) owner).listener.onAdClicked();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdClosed() {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                ((InterstitialListenerHolder) owner).handler.onAdClosed();
                return;
            case 1:
                ((InterstitialAdDelegate) owner).listener.onAdClosed();
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        int type = this.type;
        Object owner = this.owner;
        // Type 0 has no failure case and falls to the default, so the holder's handler never hears
        // of load failures.
        switch (type) {
            case 1:
                ((InterstitialAdDelegate) owner).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 2:
                // AdMob failed: fall back to Unity Ads
                AdMobController adMobController = (AdMobController) owner;
                // A fresh InitRequest shares the controller's manager and replaces adController
                // even when ads are suppressed and Unity is not initialised.
                InitRequest initRequest = new InitRequest(adMobController.activity, adMobController.bannerContainer);
                AdsManager adsManager = initRequest.manager = adMobController.manager;
                Activity activity = initRequest.activity;
                // Unity is started only when the billing activity says ads should show, for
                // example for users who have not paid to remove them.
                if (AdMobInAppBillingActivity.shouldShowAds(activity)) {
                    UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false, new UnityInitListener(initRequest));
                }
                adsManager.adController = initRequest;
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdLoaded() {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                InterstitialListenerHolder interstitialListenerHolder = (InterstitialListenerHolder) owner;
                // The handler is told first; the dispatch callback is optional and may be null if
                // load was never called through doLoad.
                interstitialListenerHolder.handler.onAdLoaded();
                AdLoadDelegate holderCallback = interstitialListenerHolder.callback;
                if (holderCallback != null) {
                    ((DispatchListener) holderCallback).putListener();
                    return;
                }
                return;
            case 1:
                InterstitialAdDelegate interstitialAdDelegate = (InterstitialAdDelegate) owner;
                interstitialAdDelegate.listener.onAdLoaded();
                AdLoadDelegate adLoadDelegate = interstitialAdDelegate.callback;
                if (adLoadDelegate != null) {
                    ((DispatchListener) adLoadDelegate).putListener();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.google.android.gms.ads.AdListener
    public final void onAdOpened() {
        int type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0:
                ((InterstitialListenerHolder) owner).handler.onAdOpened();
                return;
            case 1:
                ((InterstitialAdDelegate) owner).listener.onAdOpened();
                return;
        }
    }
}
