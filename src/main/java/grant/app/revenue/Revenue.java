/*
 * Gathers ad and billing behaviour behind one object held by an activity. Constructing it starts
 * the StartApp SDK and turns off its splash ad; initialize then creates an AdMob helper linked
 * back to this object, and the AdHandler it returns receives every lifecycle call forwarded by
 * onStart through onShowInterstitial. Flags for banners and AdMob start-up, the ad space layout
 * and the agent are kept here for other code to read. removeAds opens the purchase screen, and
 * manageMenuList hides a menu entry once the purchase flag is set.
 */
package grant.app.revenue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

public class Revenue {

    public enum AdAgent {
        ADMOB, STARTAPP, AMAZON
    }

    public interface AdHandler {
        void onStart();

        void onResume();

        void onPause();

        void onStop();

        void onDestroy();

        void onBackPressed();

        void onShowInterstitial();
    }

    Activity context = null;

    LinearLayout adLayout = null;

    LinearLayout adSpace = null;

    AdAgent adAgent = AdAgent.ADMOB;

    AdHandler adHandler = null;

    AdMob adMob = null;

    boolean showBannerAds = true;
    boolean initializeAdMobSDK = true;

    public Revenue(Activity context) {
        this.context = context;
        StartAppSDK.init(context, Keys.START_APP_ID, false);
        StartAppAd.disableSplash();
    }

    /**
     * Empties the banner container first so it starts with no child views; a null layout is
     * allowed and skipped.
     */
    public Revenue(Activity context, LinearLayout adLayout) {
        this.context = context;
        this.adLayout = adLayout;
        if (adLayout != null) {
            adLayout.removeAllViews();
        }
        StartAppSDK.init(context, Keys.START_APP_ID, false);
        StartAppAd.disableSplash();
    }

    public void setAdSpace(LinearLayout adLayout) {
        this.adSpace = adLayout;
    }

    public LinearLayout getAdSpace() {
        return adSpace;
    }

    public void showBannerAds(boolean shouldShow) {
        this.showBannerAds = shouldShow;
    }

    public boolean getShowBannerAds() {
        return showBannerAds;
    }

    public void initializeAdMobSDK(boolean shouldInitialize) {
        this.initializeAdMobSDK = shouldInitialize;
    }

    public boolean getShouldInitializeAdMobSDK() {
        return initializeAdMobSDK;
    }

    /**
     * Must run, or setAdHandler must be called, before any lifecycle method below, since those
     * call adHandler without a null check. Calling it again replaces the helper and resets the
     * agent to ADMOB.
     */
    public void initialize() {
        adMob = new AdMob(context, adLayout);
        adMob.setRevenue(this);
        adHandler = adMob.initialize();
        adAgent = AdAgent.ADMOB;
    }

    public void setAdHandler(AdHandler adHandler) {
        this.adHandler = adHandler;
    }

    public AdHandler getAdHandler() {
        return this.adHandler;
    }

    public void setAdAgent(AdAgent adAgent) {
        this.adAgent = adAgent;
    }

    public AdAgent getAdAgent() {
        return this.adAgent;
    }

    /**
     * Does nothing when Play services report anything other than SUCCESS, such as missing or out
     * of date, because the purchase screen depends on Play billing.
     */
    public void removeAds() {
        if (isGooglePlayServicesAvailable(context)) {
            context.startActivity(new Intent(context, PlayInAppBillingActivity.class));
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailabilityLight googleApiAvailability = GoogleApiAvailabilityLight.getInstance();
        int code = googleApiAvailability.isGooglePlayServicesAvailable(context);
        return code == ConnectionResult.SUCCESS;
    }

    /**
     * Only ever hides the item; it never makes it visible again.
     */
    public void manageMenuList(MenuItem item) {
        if (!PlayInAppBillingActivity.showAd(context)) {
            item.setVisible(false);
        }
    }

    /**
     * Throws NullPointerException when neither initialize nor setAdHandler has supplied a handler;
     * the same holds for each forwarding method below.
     */
    public void onStart() {
        adHandler.onStart();
    }

    public void onResume() {
        adHandler.onResume();
    }

    public void onPause() {
        adHandler.onPause();
    }

    public void onStop() {
        adHandler.onStop();
    }

    public void onDestroy() {
        adHandler.onDestroy();
    }

    public void onBackPressed() {
        adHandler.onBackPressed();
    }

    public void onShowInterstitial() {
        adHandler.onShowInterstitial();
    }
}
