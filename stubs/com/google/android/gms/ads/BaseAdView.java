// Stand-in for the AdMob SDK's BaseAdView: no network; a real (empty) FrameLayout that can sit in
// the layout; loadAd reports onAdLoaded to its AdListener at once, unless destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (!destroyed && adListener != null) {
            adListener.onAdLoaded();
        }
    }

    public void pause() {}

    public void resume() {}

    /** After this, loadAd reports nothing. */
    public void destroy() {
        destroyed = true;
        adListener = null;
    }
}
