// Stand-in for the AdMob SDK's AdView: the banner view (see BaseAdView): no network, loadAd
// reports nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
