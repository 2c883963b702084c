/*
 * Routes a billing connection result to one of two targets picked by method: 0 writes it to the
 * activity's adsRemovedState, and any other value writes it to a MutableLiveData.
 */
package ads;

import androidx.lifecycle.MutableLiveData;

import com.limurse.iap.BillingClientConnectionListener;

import grant.app.revenue.AdMobInAppBillingActivity;

public final class BillingConnectionListener implements BillingClientConnectionListener {

    public final int method;
    /**
     * Its type must match method, since each branch casts it; AdMobController passes a
     * MutableLiveData with method 1.
     */
    public final Object target;

    public BillingConnectionListener(Object target, int method) {
        this.method = method;
        this.target = target;
    }

    @Override
    public final void onConnected(boolean z, int i) {
        switch (this.method) {
            case 0:
                ((AdMobInAppBillingActivity) this.target).adsRemovedState.setValue(Boolean.valueOf(z));
                return;
            default:
                ((MutableLiveData) this.target).setValue(Boolean.valueOf(z));
                return;
        }
    }
}
