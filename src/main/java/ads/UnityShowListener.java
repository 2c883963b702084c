/*
 * Show-event listener for Unity Ads interstitials whose four callbacks are all empty, so showing
 * an ad changes no state here.
 */
package ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public final class UnityShowListener implements IUnityAdsShowListener {
    public final void onUnityAdsShowClick(String placementId) {}

    public final void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {}

    public final void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {}

    public final void onUnityAdsShowStart(String placementId) {}
}
