package ads;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Loads ads after the consent form is dismissed, whether or not it failed; the holder's target field
 * must hold the AdsManager.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final androidx.constraintlayout.core.state.ResultCallback adsHolder;

    public ConsentFormListener(androidx.constraintlayout.core.state.ResultCallback adsHolder) {
        this.adsHolder = adsHolder;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        AdsManager adsManager = (AdsManager) adsHolder.target;
        adsManager.loadAds();
    }
}
