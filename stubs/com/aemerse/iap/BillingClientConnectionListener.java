// Stand-in for the in-app billing wrapper's (com.aemerse.iap) BillingClientConnectionListener:
// told whether the billing connection is up.
package com.aemerse.iap;

public interface BillingClientConnectionListener {
    void onConnected(boolean isSuccess, int responseCode);
}
