/*
 * Holds the identifiers the revenue code hands to Play billing and the ad SDKs; IN_APP_PRODUCT_KEY
 * is both the product id bought and the preference key recording that purchase.
 */
package grant.app.revenue;

public class Keys {

    public static String IN_APP_PRODUCT_KEY = "grant.code.scanner.remove_ads";

    public static String PLAY_LICENSE_KEY = "YOUR_PLAY_LICENSE_KEY";

    public static final String ADMOB_APP_ID = "YOUR_ADMOB_APP_ID";
    public static final String ADMOB_BANNER_AD_ID = "YOUR_ADMOB_BANNER_AD_ID";
    public static final String ADMOB_FULLSCREEN_AD_ID = "YOUR_ADMOB_FULLSCREEN_AD_ID";

    public static final String START_APP_ID = "YOUR_START_APP_ID";
}
