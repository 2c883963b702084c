/*
 * Revenue passes itself in through setRevenue, then calls initialize, which reads the ad space and
 * the SDK and banner flags from it, so setRevenue must come first. When
 * PlayInAppBillingActivity.showAd allows ads, initialize builds at most one banner and starts one
 * interstitial load. The lifecycle methods only forward to the banner. A back press or an explicit
 * request shows the interstitial and starts the next load.
 */
package grant.app.revenue;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The AdMob AdHandler that Revenue.initialize creates (the other version's counterpart of
 * ads.AdMobController): a banner in the ad layout and an interstitial, both only while
 * PlayInAppBillingActivity.showAd says the ads are not removed.
 */
public class AdMob implements Revenue.AdHandler {

    Activity context;
    LinearLayout adLayout;
    Revenue revenue;
    /**
     * Stays null when ads are off, the banner flag is off or no layout was given, which is why
     * each lifecycle forward checks it.
     */
    AdView adView = null;
    /**
     * Null until a load succeeds, and set back to null after each show.
     */
    InterstitialAd interstitialAd = null;

    public AdMob(Activity context, LinearLayout adLayout) {
        this.context = context;
        this.adLayout = adLayout;
    }

    public void setRevenue(Revenue revenue) {
        this.revenue = revenue;
    }

    /**
     * Once the ads are removed, the banner space stays hidden and nothing is requested.
     */
    public Revenue.AdHandler initialize() {
        if (!PlayInAppBillingActivity.showAd(context)) {
            if (revenue.getAdSpace() != null) {
                revenue.getAdSpace().setVisibility(View.GONE);
            }
            return this;
        }
        if (revenue.getShouldInitializeAdMobSDK()) {
            // The completion status is ignored, and the ad requests below go out without waiting
            // for it.
            MobileAds.initialize(context, status -> { });
        }
        if (revenue.getShowBannerAds() && adLayout != null) {
            adView = new AdView(context);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(Keys.ADMOB_BANNER_AD_ID);
            adLayout.addView(adView);
            adView.loadAd(new AdRequest.Builder().build());
        }
        loadInterstitial();
        return this;
    }

    void loadInterstitial() {
        // Only onAdLoaded is overridden, so a failed load leaves the field null and no retry is
        // started.
        InterstitialAd.load(context, Keys.ADMOB_FULLSCREEN_AD_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
        if (adView != null) adView.resume();
    }

    @Override
    public void onPause() {
        if (adView != null) adView.pause();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        if (adView != null) adView.destroy();
    }

    @Override
    public void onBackPressed() {
        // A back press only tries to show the interstitial; nothing here finishes the activity.
        onShowInterstitial();
    }

    /**
     * Shows the loaded interstitial, then loads the next one.
     */
    @Override
    public void onShowInterstitial() {
        // showAd is checked again so a purchase made after initialize stops interstitials. The
        // field is cleared before the reload so the same ad is never shown twice.
        if (interstitialAd != null && PlayInAppBillingActivity.showAd(context)) {
            interstitialAd.show(context);
            interstitialAd = null;
            loadInterstitial();
        }
    }
}
