package ads;

import android.app.Activity;
import android.widget.LinearLayout;

import com.unity3d.ads.UnityAds;

import grant.app.revenue.AdMobInAppBillingActivity;

/**
 * The Unity Ads controller that replaces AdMob when the AdMob banner fails (ScarAdListener type
 * 2): UnityInitListener fills the banner and loads the interstitial; showAd shows it.
 */
public final class UnityController implements AdController {

    public Activity activity = null;
    public LinearLayout bannerContainer = null;
    public AdsManager manager = null;
    // The requested banner size in dp; UnityInitListener rescales it to the screen width.
    public int width = 320;
    public int height = 50;
    public boolean interstitialLoaded = false;
    // Bounds retry(), so a network that keeps failing does not loop.
    private int retries = 0;

    public UnityController(Activity activity, LinearLayout bannerContainer){
        this.activity = activity;
        this.bannerContainer = bannerContainer;
    }

    /**
     * Starts Unity again after a failed initialisation or banner load, at most three times.
     */
    public void retry(){
        if(retries >= 3 || !AdMobInAppBillingActivity.shouldShowAds(activity))
            return;
        retries += 1;
        UnityAds.initialize(activity, "YOUR_UNITY_GAME_ID", false, new UnityInitListener(this));
    }

    @Override
    public void showAd(){
        if(!AdMobInAppBillingActivity.shouldShowAds(activity))
            return;
        // Shows a loaded interstitial, then loads the next one.
        if(interstitialLoaded){
            interstitialLoaded = false;
            UnityAds.show(activity, "Interstitial_Android", new UnityShowListener());
            UnityAds.load("Interstitial_Android", new UnityLoadListener(this));
        }
    }

    @Override
    public void onResume(){
        // The AdMob controller re-checks the purchase and clears the banner once ads are removed.
        if(manager != null && manager.adMobController != null)
            manager.adMobController.onResume();
    }

    @Override
    public void onStart(){}

    @Override
    public void onPause(){}

    @Override
    public void onStop(){}

    @Override
    public void onDestroy(){}
}
