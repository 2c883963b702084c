/*
 * Owns ad setup for one activity: it shares a single consent holder across instances, starts the
 * StartApp SDK, and, once consent allows ads, builds an AdMobController that gets the banner and
 * interstitial going. Lifecycle and showAd calls are forwarded to adController, which stays null
 * until loadAds succeeds, so calls made earlier are ignored. requestConsent asks the consent
 * service for fresh information and then calls loadAds straight away. ConsentFormListener calls
 * loadAds again after the form closes, which does no harm because the controller is built only
 * once.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentRequestParameters;
import com.startapp.sdk.adsbase.StartAppSDK;

import grant.app.revenue.AdMobInAppBillingActivity;

public final class AdsManager {

    public Activity activity = null;
    /**
     * The shared ConsentManager.INSTANCE, created from the first activity that builds a manager
     * and reused by later ones.
     */
    public ConsentManager consentManager = null;
    /**
     * Read only when loadAds decides whether to start Mobile Ads initialization.
     */
    public boolean enabled = true;
    public LinearLayout adPlaceholder = null;
    public AdController adController = null;
    public AdMobController adMobController = null;
    public LinearLayout bannerContainer = null;
    /**
     * Counts requestConsent calls; nothing in this class reads it.
     */
    public int consentRequests = 0;

    public AdsManager(Activity activity, LinearLayout bannerContainer){
        this.activity = activity;
        if(ConsentManager.INSTANCE == null)
            ConsentManager.INSTANCE = new ConsentManager(activity);
        this.consentManager = ConsentManager.INSTANCE;

        this.bannerContainer = bannerContainer;
        // Clears any earlier banner so the container starts empty.
        if (bannerContainer != null) {
            bannerContainer.removeAllViews();
        }

        // Return ads are switched off, and the SDK starts during construction, before any consent
        // check.
        StartAppSDK.initParams(activity, "YOUR_STARTAPP_APP_ID").
                setReturnAdsEnabled(false).
                setCallback(new com.google.android.datatransport.runtime.scheduling.jobscheduling.StartAppInitCallback(1)).init();
    }

    public void onDestroy(){
        if(adController != null)
            adController.onDestroy();
    }

    public void onPause(){
        if(adController != null)
            adController.onPause();
    }

    public void onResume(){
        if(adController != null)
            adController.onResume();
    }

    public void showAd(){
        if(adController != null)
            adController.showAd();
    }

    public void onStart(){
        if(adController != null)
            adController.onStart();
    }

    public void onStop(){
        if(adController != null)
            adController.onStop();
    }

    public void attachMenuListener(ActionBar actionBar){
        if(actionBar != null)
            actionBar.addOnMenuVisibilityListener(new MenuVisibilityListener(this));
    }

    public void requestConsent() {
        consentRequests += 1;
        androidx.constraintlayout.core.state.ResultCallback adsHolder = new androidx.constraintlayout.core.state.ResultCallback(this, 9);
        consentManager.consentInfo.requestConsentInfoUpdate(
                activity,
                new ConsentRequestParameters.Builder().setConsentDebugSettings(
                        new ConsentDebugSettings.Builder(activity)
                                .build()
                ).build(),
                new androidx.privacysandbox.ads.adservices.java.internal.ConsentUpdateSuccessListener(activity, adsHolder, 6),
                new androidx.constraintlayout.core.state.ResultCallback(adsHolder, 8)
        );
        // Called without waiting for the consent update; loadAds checks canRequestAds itself, so
        // without consent it returns, and a later call such as the one from ConsentFormListener
        // builds the ads.
        loadAds();
    }

    public void loadAds(){
        // The controller is created once; later calls skip this block entirely, even if the
        // remove-ads flag has changed since.
        if(consentManager.consentInfo.canRequestAds()){
            if(adMobController == null) {
                adMobController = new AdMobController(activity, bannerContainer);
                adMobController.manager = this;
                Activity adActivity = adMobController.activity;
                // With ads removed, the controller is still installed as adController but gets no
                // banner and no interstitial, so forwarded calls find a null adView.
                if (AdMobInAppBillingActivity.shouldShowAds(adActivity)) {
                    if (adMobController.manager.enabled) {
                        // Mobile Ads initialization runs on a new thread, and the banner loading
                        // below does not wait for it.
                        new Thread(new androidx.activity.MobileAdsInitRunnable(adMobController, 17)).start();
                    }
                    if (AdMobInAppBillingActivity.shouldShowAds(adActivity)) {
                        adMobController.adView = new AdView(adActivity);
                        adMobController.adView.setAdSize(AdSize.SMART_BANNER);
                        adMobController.adView.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
                        ViewGroup container = adMobController.bannerContainer;
                        if (container != null) {
                            // Existing views are removed so only this banner remains in the
                            // container.
                            container.removeAllViews();
                            container.addView(adMobController.adView);
                        }
                        AdRequest request = new AdRequest.Builder().build();
                        adMobController.adView.setAdListener(new ads.scar.loaders.ScarAdListener(adMobController, 2));
                        BaseAdView banner = adMobController.adView;
                        if (banner != null) {
                            banner.loadAd(request);
                        }
                    }
                    adMobController.loadInterstitial();
                }
                adController = adMobController;
            }
        }
    }


}
