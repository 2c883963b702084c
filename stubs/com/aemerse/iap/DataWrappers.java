// Stand-in for the in-app billing wrapper's (com.aemerse.iap) DataWrappers: only PurchaseInfo and its
// product id. The stand-in connector never creates one; a test may, to drive a listener.
package com.aemerse.iap;

public final class DataWrappers {

    private DataWrappers() {}

    public static final class PurchaseInfo {
        private final String sku;

        public PurchaseInfo(String sku) {
            this.sku = sku;
        }

        public String getSku() {
            return sku;
        }
    }
}
