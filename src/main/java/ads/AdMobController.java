/*
 * Drives Google Mobile Ads for one activity: a banner view that AdsManager creates and places in
 * bannerContainer, plus an interstitial that is reloaded right after each show. Loading and
 * showing the interstitial first ask AdMobInAppBillingActivity.shouldShowAds, so a stored
 * remove-ads purchase turns those calls into no-ops. onResume also opens a billing connection to
 * re-read that purchase. When ads are off, it strips the banner and hides the manager's
 * placeholder.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.limurse.iap.IapConnector;

import grant.app.revenue.AdMobInAppBillingActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdMobController implements AdController {

    /**
     * Created and loaded by AdsManager.loadAds and null when ads are disabled, so pause, resume
     * and destroy check it first.
     */
    public AdView adView = null;
    public Activity activity = null;
    public AdsManager manager = null;
    public LinearLayout bannerContainer = null;
    /**
     * This class never assigns it; showInterstitial does nothing while it stays null.
     */
    public InterstitialAd interstitialAd = null;

    public AdMobController(Activity activity, LinearLayout bannerContainer){
        this.activity = activity;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onStart(){}

    @Override
    public void onPause(){
        if(adView != null) adView.pause();
    }

    @Override
    public void onStop(){}

    @Override
    public void onDestroy(){
        if(adView != null) adView.destroy();
    }

    @Override
    public void showAd(){
        showInterstitial();
    }

    public void loadInterstitial(){
        if(!AdMobInAppBillingActivity.shouldShowAds(activity))
            return;

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity,"YOUR_ADMOB_INTERSTITIAL_UNIT_ID",
                adRequest, new callbacks.InterstitialLoadListener(this, 2));
    }

    public void showInterstitial(){
        if(!AdMobInAppBillingActivity.shouldShowAds(activity))
            return;

        if (interstitialAd != null) {
            interstitialAd.show(activity);
            // Requests the next interstitial at once so a later showAd has one to use;
            // loadInterstitial repeats the shouldShowAds check.
            loadInterstitial();
        }
    }

    @Override
    public void onResume(){
        if(adView != null) adView.resume();

        // Re-check the remove-ads purchase; the restore listener updates the stored flag
        Activity activity = this.activity;
        MutableLiveData<Boolean> connected = new MutableLiveData<>();
        connected.setValue(Boolean.FALSE);
        List<String> products = Collections.singletonList("grant.code.scanner.remove_ads");
        ArrayList<String> consumables = new ArrayList<>();
        ArrayList<String> subscriptions = new ArrayList<>();
        // The remove-ads product is the only in-app product; the consumable and subscription lists
        // are empty.
        IapConnector connector = new IapConnector(activity, products, consumables, subscriptions,
                "YOUR_PLAY_LICENSE_KEY", true);
        connector.addBillingClientConnectionListener(new BillingConnectionListener(connected, 1));
        connector.addPurchaseListener(new PurchaseRestoreListener(activity));

        // Reads the flag as stored at this point; when ads are off, the banner, the options menu
        // and the manager's placeholder are updated to match.
        if(!AdMobInAppBillingActivity.shouldShowAds(activity)) {
            if (bannerContainer != null) {
                bannerContainer.removeAllViews();
                bannerContainer.invalidate();
            }
            activity.invalidateOptionsMenu();

            if (manager != null && manager.adPlaceholder != null)
                manager.adPlaceholder.setVisibility(View.GONE);
        }
    }
}
