/*
 * Keeps the interstitial handler, a type-0 ad listener owned by this holder, and the load delegate
 * that InterstitialScarLoader sets just before each load.
 */
package ads.scar.loaders;

import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.wifi.billing.DispatchListener;
import app.model.AdLoadDelegate;

public final class InterstitialListenerHolder {
    public AdLoadDelegate callback;
    public final ScarInterstitialAdHandler handler;
    /**
     * Type 0 falls to the default branch of ScarAdListener, which only calls the superclass on a
     * failed load.
     */
    public final ScarAdListener listener = new ScarAdListener(this, 0);

    public InterstitialListenerHolder(ScarInterstitialAdHandler scarInterstitialAdHandler) {
        this.handler = scarInterstitialAdHandler;
    }

    public final ScarAdListener getListener() {
        return this.listener;
    }

    /**
     * Takes only a DispatchListener, so callers holding a plain AdLoadDelegate must cast it first.
     */
    public final void setCallback(DispatchListener dispatchListener) {
        this.callback = dispatchListener;
    }
}
