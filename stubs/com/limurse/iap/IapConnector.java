// Stand-in for the in-app billing wrapper's (com.limurse.iap) IapConnector: no Play Billing, no
// network. It connects at once (each connection listener hears onConnected(true, 0) when added)
// but answers unpaid: no prices are fetched, a restore finds nothing and a purchase never
// completes, so the purchase listeners are never called.
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public final class IapConnector {

    private boolean connected = true;

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
                        List<String> subscriptionKeys, String key, boolean enableLogging) {
    }

    public void addBillingClientConnectionListener(BillingClientConnectionListener listener) {
        if (connected && listener != null) {
            listener.onConnected(true, 0);
        }
    }

    /** Nothing is ever reported to it (unpaid, nothing to restore), so it is not kept. */
    public void addPurchaseListener(PurchaseServiceListener listener) {
    }

    /** Starts no flow: the purchase stays incomplete and no listener is called. */
    public void purchase(Activity activity, String sku, String obfuscatedAccountId,
                         String obfuscatedProfileId) {
    }

    public void destroy() {
        connected = false;
    }
}
