package ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Records in controller.interstitialLoaded whether the last interstitial load succeeded; a failure
 * sets it back to false.
 */
public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final UnityController controller;

    public UnityLoadListener(UnityController controller) {
        this.controller = controller;
    }

    public final void onUnityAdsAdLoaded(String placementId) {
        // Set on every successful load, whatever the placementId.
        this.controller.interstitialLoaded = true;
    }

    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        this.controller.interstitialLoaded = false;
    }
}
