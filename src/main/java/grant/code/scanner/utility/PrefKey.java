/*
 * Holds the preference file name and key strings for app state, the personal card fields and
 * camera settings.
 */
package grant.code.scanner.utility;

public class PrefKey {
    /**
     * AppPreference opens this file name with MODE_PRIVATE. If it is changed, values saved under
     * the old name are no longer read.
     */
    public static final String APP_PREF_NAME = "qr_bar";

    public static String APP_UPDATE_DIALOG_SHOWN_DATETIME = "AppUpdateDialogShownDateTime";
    public static String ISPURCHASED = "isPurchased";

    public static String RATE_POPUP_LAST_SHOW_DATE = "ratePopupLastShowDate";
    public static String RATE_POPUP_MOVE_TO_PLAY_STORE_COUNT = "ratePopupMoveToPlayStoreCount";

    public static String IS_USER_CONSENT_ACCEPTED = "isUserConsentAccepted";


    //my card
    public static final String MY_CARD_CREATED_TIME = "created_time";
    /**
     * These keys are plain words such as "email", so any other entry in the same preference file
     * that uses the same string would overwrite them.
     */
    public static final String MY_CARD_FULL_NAME = "full_name";
    public static final String MY_CARD_PHONE = "phone";
    public static final String MY_CARD_ADDRESS = "address";
    public static final String MY_CARD_ORG = "organization";
    public static final String MY_CARD_EMAIL = "email";
    public static final String MY_CARD_NOTES = "notes";
    public static final String MY_CARD_CONTENT = "content";
    public static final String MY_CARD_FORMATTED_CONTENT = "formatted_content";
    public static final String MY_CARD_CODE_TYPE = "code_type";

    public static final String FLASH = "flash";
    public static final String FOCUS = "focus";
    public static final String CAM_ID = "cam_id";


}
