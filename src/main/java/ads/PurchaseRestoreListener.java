/*
 * Keeps the stored remove-ads flag in step with billing data without launching any purchase: a
 * price update clears it, and a restored purchase sets it to 1 only for the remove-ads product.
 */
package ads;

import android.app.Activity;

import com.limurse.iap.DataWrappers;
import com.limurse.iap.PurchaseServiceListener;

import java.util.Map;

import app.prefs.PreferenceHelper;

public final class PurchaseRestoreListener implements PurchaseServiceListener {
    public final Activity activity;

    public PurchaseRestoreListener(Activity activity){
        this.activity = activity;
    }

    @Override
    public final void onPricesUpdated(Map map){
        // Resets the flag to 0; only a restore of the remove-ads product sets it back to 1.
        PreferenceHelper.saveRemoveAdsFlag(activity, 0);
    }

    @Override
    public final void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo){}

    @Override
    public final void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo){
        boolean equals = purchaseInfo.getSku().equals("grant.code.scanner.remove_ads");
        Activity activity = this.activity;
        if (equals) {
            PreferenceHelper.saveRemoveAdsFlag(activity, 1);
        } else {
            PreferenceHelper.saveRemoveAdsFlag(activity, 0);
        }
    }
}
