/*
 * Wraps the User Messaging Platform consent information; AdsManager fills INSTANCE once and shares
 * it.
 */
package ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

public final class ConsentManager {

    public final ConsentInformation consentInfo;
    /**
     * Null until the first AdsManager is built.
     */
    public static ConsentManager INSTANCE;

    public ConsentManager(Context context){
        this.consentInfo = UserMessagingPlatform.getConsentInformation(context);
    }

}
