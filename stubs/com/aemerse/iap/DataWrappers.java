// Stand-in for the in-app billing wrapper's (com.aemerse.iap) DataWrappers: only PurchaseInfo and its
// product id. Nothing creates one (the stand-in connector reports no purchase or restore).
package com.aemerse.iap;

public final class DataWrappers {

    private DataWrappers() {}

    public static final class PurchaseInfo {
        private PurchaseInfo() {}

        /** Never reached: no PurchaseInfo exists. */
        public String getSku() {
            return null;
        }
    }
}
