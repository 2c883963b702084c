package ads.scar.loaders;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.unity3d.ads.UnityAds;

import grant.app.revenue.AdMobInAppBillingActivity;

import ads.AdMobController;
import ads.AdsManager;
import ads.UnityController;
import ads.UnityInitListener;

/**
 * AdListener of the AdMob banner; {@code type} selects the owner (the app uses type 2).
 */
public final class ScarAdListener extends AdListener {
    /**
     * 2 means an AdMobController owner; only a failed load is handled.
     */
    public final int type;
    public final Object owner;

    public ScarAdListener(Object owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // Other types fall to the default.
        switch (type) {
            case 2:
                // AdMob failed: fall back to Unity Ads
                AdMobController adMobController = (AdMobController) owner;
                // A fresh UnityController shares the AdMob controller's manager and replaces
                // adController even when ads are suppressed and Unity is not initialised.
                UnityController unityController = new UnityController(adMobController.activity, adMobController.bannerContainer);
                AdsManager adsManager = unityController.manager = adMobController.manager;
                Activity activity = unityController.activity;
                // Unity is started only when the billing activity says ads should show, for
                // example for users who have not paid to remove them.
                if (AdMobInAppBillingActivity.shouldShowAds(activity)) {
                    UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false, new UnityInitListener(unityController));
                }
                adsManager.adController = unityController;
                return;
            default:
                super.onAdFailedToLoad(loadAdError);
                return;
        }
    }
}
