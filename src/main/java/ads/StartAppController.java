/*
 * An AdController that only shows interstitials; its lifecycle hooks do nothing. showAd prefers a
 * loaded AdMob interstitial reached through the manager and falls back to the StartApp
 * interstitial.
 */
package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.startapp.sdk.adsbase.StartAppAd;

import grant.app.revenue.AdMobInAppBillingActivity;

public final class StartAppController implements AdController {

    public Activity activity = null;
    public LinearLayout container = null;
    public AdsManager manager = null;
    public StartAppAd interstitial = null;

    public StartAppController(Activity activity, LinearLayout container){
        this.activity = activity;
        this.container = container;
    }

    public void onPause(){}
    public void onStop(){}
    public void onDestroy(){}
    public void onResume(){}
    public void onStart(){}

    public void showAd(){
        if(!AdMobInAppBillingActivity.shouldShowAds(activity))
            return;
        // manager is dereferenced without a check, so it must be set before showAd runs.
        AdMobController adMob = manager.adMobController;
        if (adMob != null && adMob.interstitialAd != null) {
            adMob.showInterstitial();
        } else if (interstitial != null) {
            interstitial.showAd();
        }
    }

}
