/*
 * Logs under the StartApp tag whether an interstitial arrived or failed; neither callback changes
 * any state.
 */
package ads;

import android.util.Log;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartAppListener implements AdEventListener {
    @Override
    public void onReceiveAd(Ad ad) {
        Log.d("StartApp", "interstitial - onReceiveAd");
    }

    @Override
    public void onFailedToReceiveAd(Ad ad){
        Log.d("StartApp", "interstitial - onFailedToReceiveAd");
    }

}
