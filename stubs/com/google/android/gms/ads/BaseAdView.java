// Stand-in for the AdMob SDK's BaseAdView: no network; a real (empty) FrameLayout that can sit in
// the layout. loadAd reports nothing: the stand-in AdListener has no load event, and a load never
// fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

    private AdSize adSize;
    private String adUnitId;

    protected BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Accepted but never called: a load neither completes nor fails with an event. */
    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest request) {
    }

    public void pause() {}

    public void resume() {}

    public void destroy() {}
}
