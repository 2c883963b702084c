package ads;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

/**
 * Show events are ignored.
 */
public final class UnityShowListener implements IUnityAdsShowListener {
    public final void onUnityAdsShowClick(String str) {}

    public final void onUnityAdsShowComplete(String str, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {}

    public final void onUnityAdsShowFailure(String str, UnityAds.UnityAdsShowError unityAdsShowError, String str2) {}

    public final void onUnityAdsShowStart(String str) {}
}
