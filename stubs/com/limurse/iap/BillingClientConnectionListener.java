// Stand-in for the in-app billing wrapper's (com.limurse.iap) BillingClientConnectionListener:
// told whether the billing connection is up.
package com.limurse.iap;

public interface BillingClientConnectionListener {
    void onConnected(boolean isSuccess, int responseCode);
}
