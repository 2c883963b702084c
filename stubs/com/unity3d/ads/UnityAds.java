// Stand-in for the Unity Ads SDK's UnityAds: no network, no screen. initialize reports
// onInitializationComplete, load reports onUnityAdsAdLoaded, show reports start then complete,
// all at once.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;

public final class UnityAds {

    private UnityAds() {}

    // The stand-in never fails, so the error types have no values.
    public enum UnityAdsInitializationError {}

    public enum UnityAdsLoadError {}

    public enum UnityAdsShowError {}

    public enum UnityAdsShowCompletionState { COMPLETED }

    public static void initialize(Context context, String gameId, boolean testMode,
                                  IUnityAdsInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationComplete();
        }
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (listener != null) {
            listener.onUnityAdsAdLoaded(placementId);
        }
    }

    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener) {
        if (listener != null) {
            listener.onUnityAdsShowStart(placementId);
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
        }
    }
}
