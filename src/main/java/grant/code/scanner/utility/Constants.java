/*
 * Collects app-wide names, keys and limits as static fields. Most are not final, so code anywhere
 * can reassign them at runtime. Only the final ones are compile-time constants that can serve as
 * switch case labels. For example, the final CATEGORY_SMS can label a case, but CATEGORY_TEXT
 * cannot.
 */
package grant.code.scanner.utility;

public class Constants  {
    public static String TEMP_FILE_NAME="temp.png";
    public static String SAVE_TO="QR Scanner";
    public static String UPDATE_HISTORY_DATA = "UpdateHistoryData";
    public static String feedbackUrl = "feedback@scanner.example";
    public static String MoreAppUrl = "https://play.google.com/store/apps/developer?id=Example+Developer";
    public static String PrivacyPolicyUrl = "http://privacy.scanner.example/3/privacy-policy.html";
    public static int SHOW_RATE_US_POPUP_COUNT = 3;
    public static int BARCODE_CHAR_LIMIT = 80;
    public static int appUpdateDialogShowDifferenceInHour = 48;
    public static int ratePopupHourDifference = 24;
    public static int ratePopupDelay = 60000;

    /**
     * Being final, this value cannot change between sending a request and matching its code.
     */
    public static final int PERMISSION_REQ = 445;
    public static String BAR_CODE = "BAR_CODE";
    public static String QR_CODE = "QR_CODE";

    /**
     * SCANNED_TYPE is 1, while CREATED_TYPE has no initializer and so defaults to 0. The two
     * values stay distinct unless one of them is reassigned.
     */
    public static int SCANNED_TYPE = 1;
    public static int CREATED_TYPE;
    public static String CATEGORY_TEXT = "Text";
    public static String CATEGORY_WEBSITE = "Website";
    public static final String CATEGORY_SMS = "SMS";
    public static final String CATEGORY_WIFI = "Wifi";
    public static final String CATEGORY_MY_QR = "My Card";
    public static final String CATEGORY_EMAIL = "Email";
    public static final String CATEGORY_GEO = "Geo";
    public static String CATEGORY_CLIPBOARD = "Clipboard";
    public static String CATEGORY_PHONE = "Phone";
    public static final String CATEGORY_CALENDAR = "Calendar";
    public static final String CATEGORY_CONTACT = "Contact";
    public static final String CATEGORY_FACEBOOK = "Facebook";
    public static final String CATEGORY_INSTAGRAM = "Instagram";
    public static final String CATEGORY_YOUTUBE = "Youtube";

    public static String APP_OPEN_ADD_LOADED = "APP_OPEN_ADD_LOADED";
    public static String APP_OPEN_ADD_DISMISSED = "APP_OPEN_ADD_DISMISSED";

}
