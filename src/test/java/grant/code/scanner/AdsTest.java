/*
 * Robolectric tests of the ad setup on the hub and create screens and of the remove-ads purchase
 * screen. Each activity is built with setup(), then the main looper is idled so posted ad and
 * consent work finishes before any assertion. The purchase state is the FLAG int in the shared
 * preferences file named after the package: 1 means bought, and an unset key reads as 0. One test
 * covers ads shown, with the interstitial on back and the Unity fallback; one covers the bought
 * case; one checks that the purchase screen leaves the flag alone.
 */
package grant.code.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.unity3d.services.banners.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import ads.AdsManager;
import ads.UnityController;
import ads.scar.loaders.ScarAdListener;
import grant.app.revenue.AdMobInAppBillingActivity;

/** Issue 13: ads on the stand-ins and the remove-ads purchase, behind the purchase check. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private static final String FLAG = "grant.code.scanner.remove_ads";

    private static void idle() {
        // Advances the main looper by one second, running every task due by then.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static int flag() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getInt(FLAG, 0);
    }

    /** Only a test sets the purchase flag. */
    private static void setRemoveAdsBought() {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the flag is in place before the next activity reads
        // it.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putInt(FLAG, 1).commit();
    }

    private static HistoryActivity hub() {
        HistoryActivity hub = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        idle();
        return hub;
    }

    private static CreateBarcodeActivity createScreen() {
        CreateBarcodeActivity create = Robolectric.buildActivity(CreateBarcodeActivity.class).setup().get();
        idle();
        return create;
    }

    /** The AdMob banner fails as a load error would report it: the Unity fallback takes over. */
    private static void failBanner(CreateBarcodeActivity create) {
        // Mode 2 of ScarAdListener is driven directly with code 3 and a no-fill message.
        new ScarAdListener(create.adManager.adMobController, 2).onAdFailedToLoad(new LoadAdError(3, "no fill"));
        idle();
    }

    @Test
    public void bannerAfterConsentInterstitialOnBackAndUnityFallback() {
        HistoryActivity hub = hub();
        LinearLayout banner = hub.findViewById(R.id.ad_layout);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // One AdView child and a visible remove_ads item show that ads are active.
        assertTrue(shadowOf(hub).getOptionsMenu().findItem(R.id.remove_ads).isVisible());
        // The banner hides while the menu is open.
        hub.getSupportActionBar().dispatchMenuVisibilityChanged(true);
        // INVISIBLE rather than GONE, so the layout keeps the banner's space while the menu is
        // open.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        hub.getSupportActionBar().dispatchMenuVisibilityChanged(false);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // A manager made without a banner container leaves the menu working.
        new AdsManager(hub, null).attachMenuListener(hub.getSupportActionBar());
        // This step passes by not throwing with a null banner container.
        hub.getSupportActionBar().dispatchMenuVisibilityChanged(true);
        hub.getSupportActionBar().dispatchMenuVisibilityChanged(false);
        // Play services are absent under Robolectric: the menu item opens no billing screen.
        shadowOf(hub).clickMenuItem(R.id.remove_ads);
        // The tap is checked by the absence of any recorded started activity.
        assertNull(shadowOf(hub).getNextStartedActivity());

        CreateBarcodeActivity create = createScreen();
        // Captured before the tap so its show count can be read afterwards.
        InterstitialAd loaded = create.adManager.adMobController.interstitialAd;
        // The home item acts like back: it shows the interstitial exactly once and finishes the
        // screen.
        shadowOf(create).clickMenuItem(android.R.id.home);
        assertEquals(1, loaded.getShowCount());
        assertTrue(create.isFinishing());

        // A second create screen keeps the fallback apart from the first screen's state.
        CreateBarcodeActivity other = createScreen();
        failBanner(other);
        LinearLayout otherBanner = other.findViewById(R.id.ad_layout);
        // After the failure the controller is a UnityController with a loaded interstitial, and a
        // BannerView is the only child of the ad layout.
        assertTrue(other.adManager.adController instanceof UnityController);
        assertTrue(((UnityController) other.adManager.adController).interstitialLoaded);
        assertEquals(1, otherBanner.getChildCount());
        assertTrue(otherBanner.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void removedAdsRequestNothingAndHideTheMenuItem() {
        // Set before the activities are built so they start in the bought state.
        setRemoveAdsBought();
        HistoryActivity hub = hub();
        assertEquals(0, ((LinearLayout) hub.findViewById(R.id.ad_layout)).getChildCount());
        assertFalse(shadowOf(hub).getOptionsMenu().findItem(R.id.remove_ads).isVisible());

        CreateBarcodeActivity create = createScreen();
        // Both null means the AdMob controller requested neither a banner nor an interstitial.
        assertNull(create.adManager.adMobController.adView);
        assertNull(create.adManager.adMobController.interstitialAd);
        // After a banner failure the controller still becomes a UnityController, since the cast
        // below succeeds. Yet it adds no banner and loads no interstitial.
        failBanner(create);
        assertEquals(0, ((LinearLayout) create.findViewById(R.id.ad_layout)).getChildCount());
        assertFalse(((UnityController) create.adManager.adController).interstitialLoaded);
    }

    @Test
    public void purchaseScreenLeavesTheFlagUnsetAndCloses() {
        AdMobInAppBillingActivity billing = Robolectric.buildActivity(AdMobInAppBillingActivity.class).setup().get();
        View remove = billing.findViewById(R.id.remove_ads);
        // The purchase cannot complete here: the button stays visible, the flag stays 0 and
        // shouldShowAds still returns true.
        remove.performClick();
        idle();
        assertEquals(View.VISIBLE, remove.getVisibility());
        assertEquals(0, flag());
        assertTrue(AdMobInAppBillingActivity.shouldShowAds(billing));
        // Cancel alone closes the screen.
        billing.findViewById(R.id.cancel).performClick();
        idle();
        assertTrue(billing.isFinishing());
    }
}
