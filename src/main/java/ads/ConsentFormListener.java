package ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Loads ads after the consent form is dismissed, whether or not it failed; the state's target field
 * must hold the AdsManager.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final androidx.constraintlayout.core.state.ResultCallback state;

    public ConsentFormListener(androidx.constraintlayout.core.state.ResultCallback state) {
        this.state = state;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        AdsManager adsManager = (AdsManager) state.target;
        adsManager.loadAds();
    }
}
