/*
 * Loads and shows a Google Mobile Ads interstitial for a SCAR placement. The constructor creates
 * the InterstitialAd and gives it the record's description as its ad unit id. ScarAdLoader.load
 * builds the request and calls doLoad, which attaches the holder's listener and callback and then
 * starts the load. show displays the ad only once it has loaded; otherwise it reports an error
 * through the shared error handler.
 */
package ads.scar.loaders;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.a_2;
import com.unity3d.scar.adapter.common.c_2;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;

import app.wifi.billing.DispatchListener;
import app.model.AdLoadDelegate;
import app.model.ParsedRecord;

public final class InterstitialScarLoader extends ScarAdLoader {
    public final InterstitialAd interstitialAd;
    public final InterstitialListenerHolder listenerHolder;

    public InterstitialScarLoader(Context context, QueryInfo queryInfo, ParsedRecord parsedRecord, c_2 errorHandler, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        super(context, parsedRecord, queryInfo, errorHandler);
        InterstitialAd interstitialAd = new InterstitialAd(context);
        this.interstitialAd = interstitialAd;
        // The ad unit id has to be set before loadAd runs, so it is set here, at construction.
        interstitialAd.setAdUnitId(parsedRecord.getDescription());
        this.listenerHolder = new InterstitialListenerHolder(scarInterstitialAdHandler);
    }

    @Override
    public final void show(Activity activity) {
        InterstitialAd interstitialAd = this.interstitialAd;
        // If the ad is not ready yet, show does not try to display it; it reports an error built
        // from the placement record.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            a_2 error = a_2.a(this.config);
            this.listener.handleError(error);
        }
    }

    @Override
    public final void doLoad(AdRequest adRequest, AdLoadDelegate adLoadDelegate) {
        InterstitialListenerHolder interstitialListenerHolder = this.listenerHolder;
        ScarAdListener listener = interstitialListenerHolder.getListener();
        InterstitialAd interstitialAd = this.interstitialAd;
        // The listener and callback are attached before loadAd so that events from this load reach
        // them.
        interstitialAd.setAdListener(listener);
        // On the path through ScarAdLoader.load the delegate is always a DispatchListener, so this
        // cast holds there.
        interstitialListenerHolder.setCallback((DispatchListener) adLoadDelegate);
        interstitialAd.loadAd(adRequest);
    }
}
