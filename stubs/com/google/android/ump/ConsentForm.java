// Stand-in for the UMP SDK's ConsentForm: only its dismissed-listener type is used.
package com.google.android.ump;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed without error (always, in the stand-in). */
        void onConsentFormDismissed(FormError formError);
    }
}
