/*
 * A rewarded ad callback that overrides nothing, so it keeps every superclass behaviour.
 */
package ads.scar.loaders;

import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public final class RewardedCallbackAdapter extends RewardedAdCallback {
}
