/*
 * Sends rewarded-ad load results to an owner chosen by type. Type 2 sends them to a
 * RewardedAdDelegate, type 3 to a RewardedInterstitialAdDelegate, and any other type keeps only
 * the superclass behaviour. onAdLoaded passes types 2 and 3 to handleLoaded. That method tells the
 * owner's listener, attaches the owner's full-screen callback, stores the ad in the owner's
 * holder, and then signals the dispatch callback if one is set. onAdFailedToLoad passes the error
 * code and text to the owner's listener.
 */
package ads.scar.loaders;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.wifi.billing.DispatchListener;
import rewarded.RewardedAdDelegate;
import rewardedinterstitial.RewardedInterstitialAdDelegate;

/**
 * Load callback shared by several owners; {@code type} selects which owner receives the events.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    /**
     * Any value other than 2 or 3, such as the 0 that AdCallbacks uses, turns every event into a
     * plain superclass call.
     */
    public final int type;
    public final Object owner;

    public RewardedLoadCallback(Object owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    /**
     * Only onAdLoaded calls this, and only with type 2 or 3, so the default branch handles type 3
     * and casts owner to RewardedInterstitialAdDelegate.
     */
    public final void handleLoaded(RewardedAd rewardedAd) {
        switch (this.type) {
            case 2:
                super.onAdLoaded(rewardedAd);
                RewardedAdDelegate rewardedAdDelegate = (RewardedAdDelegate) this.owner;
                rewardedAdDelegate.listener.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(rewardedAdDelegate.fullScreenCallback);
                // The ad is stored only after its full-screen callback is attached, so any ad read
                // from the holder already carries that callback.
                rewardedAdDelegate.holder.ad = rewardedAd;
                DispatchListener dispatchListener = (DispatchListener) rewardedAdDelegate.callback;
                // The dispatch callback may be unset; the ad stays stored in the holder either
                // way.
                if (dispatchListener != null) {
                    dispatchListener.putListener();
                    return;
                }
                return;
            default:
                super.onAdLoaded(rewardedAd);
                RewardedInterstitialAdDelegate rewardedInterstitialAdDelegate = (RewardedInterstitialAdDelegate) this.owner;
                rewardedInterstitialAdDelegate.listener.onAdLoaded();
                rewardedAd.setFullScreenContentCallback(rewardedInterstitialAdDelegate.fullScreenCallback);
                rewardedInterstitialAdDelegate.holder.ad = rewardedAd;
                DispatchListener interstitialDispatchListener = (DispatchListener) rewardedInterstitialAdDelegate.callback;
                if (interstitialDispatchListener != null) {
                    interstitialDispatchListener.putListener();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (type) {
            case 2:
                // The owner's listener gets the numeric error code together with the error's full
                // toString text.
                super.onAdFailedToLoad(loadAdError);
                ((RewardedAdDelegate) owner).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            case 3:
                super.onAdFailedToLoad(loadAdError);
                ((RewardedInterstitialAdDelegate) owner).listener.onAdFailedToLoad(loadAdError.getCode(), loadAdError.toString());
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                return;
        }
    }

    @Override
    public final void onAdLoaded(RewardedAd rewardedAd) {
        // Types 2 and 3 share handleLoaded, which checks type again to pick the owner class.
        switch (type) {
            case 2:
                handleLoaded(rewardedAd);
                return;
            case 3:
                handleLoaded(rewardedAd);
                return;
            default:
                super.onAdLoaded(rewardedAd);
                return;
        }
    }
}
