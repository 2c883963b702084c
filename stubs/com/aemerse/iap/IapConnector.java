// Stand-in for the in-app billing wrapper's (com.aemerse.iap) IapConnector: no Play Billing, no
// network. It connects at once (each connection listener hears onConnected(true, 0) when added)
// but answers unpaid: no prices are fetched, a restore finds nothing and a purchase never
// completes, so the purchase listeners are never called.
package com.aemerse.iap;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public final class IapConnector {

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
                        List<String> subscriptionKeys, String key, boolean enableLogging) {
    }

    public void addBillingClientConnectionListener(BillingClientConnectionListener listener) {
        if (listener != null) {
            listener.onConnected(true, 0);
        }
    }

    /** Nothing is ever reported to it (unpaid, nothing to restore), so it is not kept. */
    public void addPurchaseListener(PurchaseServiceListener listener) {
    }

    /** Starts no flow: the purchase stays incomplete and no listener is called. */
    public void purchase(Activity activity, String sku) {
    }
}
