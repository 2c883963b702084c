/*
 * Adapts the StartApp SDK to the Revenue.AdHandler interface so the app's Revenue object can drive
 * banner and interstitial ads for one Activity. initialize starts the SDK, records user consent
 * and turns off the splash ad. It then places a banner in the supplied layout and preloads an
 * interstitial, which onShowInterstitial later displays. Every ad step first asks
 * PlayInAppBillingActivity.showAd and returns early when it answers false. setRevenue has to be
 * called before initialize, because banner creation reads its setting from the stored Revenue.
 */
package grant.app.revenue;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartApp implements Revenue.AdHandler
{

    Activity context;
    LinearLayout adLayout;
    /**
     * Set through setRevenue; createBannerAd reads it when initialize runs, so it must be non-null
     * by then.
     */
    Revenue revenue = null;
    /**
     * Stays null until createInterstitialAds runs with ads allowed; displayInterstitial expects it
     * to exist.
     */
    private StartAppAd interstitialAd = null;

    public StartApp(Activity context, LinearLayout adLayout)
    {
        this.context = context;
        this.adLayout = adLayout;
    }

    /** Initializes the SDK and the ads, and returns this handler */
    public Revenue.AdHandler initialize()
    {
        // When showAd answers false, the SDK is not started and no ad is created, but the handler
        // is still returned.
        if (!PlayInAppBillingActivity.showAd(this.context)) { return this; }

        StartAppSDK.init(context, "YOUR_STARTAPP_APP_ID", false);
        StartAppSDK.setUserConsent(this.context,
                "pas",
                System.currentTimeMillis(),
                false);
        StartAppAd.disableSplash(); // Disables the splash ad

        // The interstitial is preloaded here so it can already be loaded when onShowInterstitial
        // is called.
        createBannerAd();
        createInterstitialAds();

        return this;
    }

    /** Stores a reference to the Revenue object in the Ad Handler */
    public void setRevenue(Revenue revenue)
    {
        this.revenue = revenue;
    }


    /** Creates a new banner ad */
    public void createBannerAd()
    {
        if (!this.revenue.getShowBannerAds()) { return; }
        if (!PlayInAppBillingActivity.showAd(this.context)) { return; }
        Banner startAppBanner = new Banner(context, new BannerListener()
        {
            @Override
            public void onReceiveAd(View view)
            {
                Log.d("StartApp", "banner - onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(View view)
            {
                Log.d("StartApp", "banner - onFailedToReceiveAd");
            }
            @Override
            public void onImpression(View view)
            {
                Log.d("StartApp", "banner - onImpression");
            }

            @Override
            public void onClick(View view)
            {
                Log.d("StartApp", "banner - onClick");
            }
        });
        // Clearing the layout first keeps exactly one banner in it if this method runs again.
        adLayout.removeAllViews();
        adLayout.addView(startAppBanner);
        startAppBanner.loadAd(); // Load the Ad
    }


    /** Creates and loads the interstitial ad */
    public void createInterstitialAds()
    {
        if (!PlayInAppBillingActivity.showAd(this.context)) { return; }
        // Each call replaces any earlier interstitial; loadAd only fetches it, and showing waits
        // for displayInterstitial.
        interstitialAd = new StartAppAd(this.context);
        interstitialAd.loadAd(new AdEventListener()
        {
            @Override
            public void onReceiveAd(Ad ad)
            {
                Log.d("StartApp", "interstitial - onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(Ad ad)
            {
                Log.d("StartApp", "interstitial - onFailedToReceiveAd");
            }
        });
    }


    /** Displays the interstitial ad */
    public void displayInterstitial()
    {
        if (!PlayInAppBillingActivity.showAd(this.context)) { return; }
        interstitialAd.showAd();
    }



    // Override any activity/fragment lifecycle methods that you need here

    @Override public void onBackPressed()
    {

    }

    /**
     * Revenue's request to show an interstitial is routed here.
     */
    @Override public void onShowInterstitial()
    {
        displayInterstitial();
    }

    /**
     * These lifecycle hooks do nothing for this ad network.
     */
    @Override public void onStart() { }
    @Override public void onPause() { }
    @Override public void onDestroy() { }
    @Override public void onResume() { }
    @Override public void onStop() { }
}
