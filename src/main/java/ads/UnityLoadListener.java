package ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

/**
 * Records whether a Unity interstitial is ready to show.
 */
public final class UnityLoadListener implements IUnityAdsLoadListener {
    public final InitRequest holder;

    public UnityLoadListener(InitRequest initRequest) {
        this.holder = initRequest;
    }

    public final void onUnityAdsAdLoaded(String placementId) {
        this.holder.interstitialLoaded = true;
    }

    public final void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        this.holder.interstitialLoaded = false;
    }
}
