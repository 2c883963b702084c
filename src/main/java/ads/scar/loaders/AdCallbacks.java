/*
 * Holds a rewarded load callback of type 0, which does only superclass work, and an empty rewarded
 * callback.
 */
package ads.scar.loaders;

public final class AdCallbacks {
    public final RewardedLoadCallback loadCallback = new RewardedLoadCallback(this, 0);
    public final RewardedCallbackAdapter rewardedCallback = new RewardedCallbackAdapter();
}
