/*
 * Handles the remove-ads purchase for AdMobInAppBillingActivity. Once product prices arrive it
 * launches the purchase flow. A completed purchase stores the remove-ads flag and closes the
 * activity, and a restored purchase sets the flag from the product id.
 */
package ads;

import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.PurchaseServiceListener;

import grant.app.revenue.AdMobInAppBillingActivity;

import java.util.Map;

import app.prefs.PreferenceHelper;

public final class PurchaseListener implements PurchaseServiceListener {
    public final AdMobInAppBillingActivity activity;

    public PurchaseListener(AdMobInAppBillingActivity adMobInAppBillingActivity) {
        this.activity = adMobInAppBillingActivity;
    }

    @Override
    public final void onPricesUpdated(Map skuDetailsMap) {
        AdMobInAppBillingActivity adMobInAppBillingActivity = this.activity;
        IapConnector iapConnector = adMobInAppBillingActivity.iapConnector;
        if (iapConnector != null) {
            // Starts the purchase flow as soon as prices load, so opening the screen is enough to
            // prompt the purchase; nothing happens if the connector is not set.
            iapConnector.purchase(adMobInAppBillingActivity, "grant.code.scanner.remove_ads", null, null);
        }
    }

    @Override
    public final void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
        // Purchases of any other product are ignored and leave the activity open.
        if (purchaseInfo.getSku().equals("grant.code.scanner.remove_ads")) {
            AdMobInAppBillingActivity adMobInAppBillingActivity = this.activity;
            PreferenceHelper.saveRemoveAdsFlag(adMobInAppBillingActivity.activity, 1);
            adMobInAppBillingActivity.finish();
        }
    }

    @Override
    public final void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
        // Every restored product rewrites the flag, so with several restored products the last one
        // reported decides it.
        boolean equals = purchaseInfo.getSku().equals("grant.code.scanner.remove_ads");
        AdMobInAppBillingActivity adMobInAppBillingActivity = this.activity;
        if (equals) {
            PreferenceHelper.saveRemoveAdsFlag(adMobInAppBillingActivity.activity, 1);
        } else {
            PreferenceHelper.saveRemoveAdsFlag(adMobInAppBillingActivity.activity, 0);
        }
    }
}
