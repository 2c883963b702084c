// Stand-in for the in-app billing wrapper's (com.limurse.iap) PurchaseServiceListener. The
// stand-in IapConnector never calls it: there are no prices, purchases or restores (unpaid).
package com.limurse.iap;

import java.util.Map;

public interface PurchaseServiceListener {
    void onPricesUpdated(Map<String, ?> prices);

    void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo);

    void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo);
}
