// Stand-in for the StartApp SDK's StartAppSDK: no network; init only keeps the settings it is
// given (app id, return-ads flag, consent); initParams(...).init() then reports completion to its callback.
package com.startapp.sdk.adsbase;

import android.content.Context;

public final class StartAppSDK {

    private static String appId;
    private static boolean returnAdsEnabled = true;
    private static boolean userConsent;

    private StartAppSDK() {}

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
        StartAppSDK.returnAdsEnabled = returnAdsEnabled;
    }

    public static void setUserConsent(Context context, String consentType, long timestamp,
                                      boolean enabled) {
        userConsent = enabled;
    }

    public static InitParams initParams(Context context, String appId) {
        return new InitParams(context, appId);
    }

    /** Settings gathered before init(). */
    public static final class InitParams {
        private final Context context;
        private final String appId;
        private boolean returnAdsEnabled = true;
        private Runnable callback;

        InitParams(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        public InitParams setReturnAdsEnabled(boolean enabled) {
            this.returnAdsEnabled = enabled;
            return this;
        }

        /** Called once init() is done. */
        public InitParams setCallback(Runnable callback) {
            this.callback = callback;
            return this;
        }

        public void init() {
            StartAppSDK.init(context, appId, returnAdsEnabled);
            if (callback != null) {
                callback.run();
            }
        }
    }
}
