/*
 * Reacts to Unity Ads initialization for a UnityController. On success, when ads are allowed, it
 * rescales the controller's banner size to the screen width in dp and loads a banner into the
 * controller's container. It then starts loading the interstitial, whose outcome UnityLoadListener
 * records. On failure it asks the controller to retry.
 */
package ads;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

import grant.app.revenue.AdMobInAppBillingActivity;

public final class UnityInitListener implements IUnityAdsInitializationListener {
    public final UnityController controller;

    public UnityInitListener(UnityController controller) {
        this.controller = controller;
    }

    public final void onInitializationComplete() {
        Activity activity = controller.activity;
        if (AdMobInAppBillingActivity.shouldShowAds(activity)) {
            // Scale the banner to the screen width in dp, keeping its aspect ratio
            float screenWidth;
            float density;
            // Android 11 and later read the current window bounds; older releases read the default
            // display's metrics, both in pixels.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                screenWidth = activity.getWindowManager().getCurrentWindowMetrics().getBounds().width();
                density = activity.getResources().getDisplayMetrics().density;
            } else {
                Display display = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                screenWidth = metrics.widthPixels;
                density = metrics.density;
            }
            // Width in dp, truncated to an int; for example 1080 px at density 2.625 gives 411.
            int width = (int) (screenWidth / density);
            // Uses the old width and height before they are replaced: with 320 by 50, the new
            // height is 411 × 50 / 320 = 64.22, stored as 64. The old width must be nonzero.
            double height = (double) width * controller.height / controller.width;
            controller.width = width;
            controller.height = (int) height;
            BannerView bannerView = new BannerView(activity, "Banner_Android", new UnityBannerSize(controller.width, controller.height));
            bannerView.setListener(new UnityBannerListener(controller));
            bannerView.load();
            ViewGroup bannerContainer = controller.bannerContainer;
            if (bannerContainer != null) {
                // The container is emptied so only the new banner remains.
                bannerContainer.removeAllViews();
                bannerContainer.addView(bannerView);
            }
        }
        if (AdMobInAppBillingActivity.shouldShowAds(activity)) {
            UnityAds.load("Interstitial_Android", new UnityLoadListener(controller));
        }
    }

    public final void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
        controller.retry();
    }
}
