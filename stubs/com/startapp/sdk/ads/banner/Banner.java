// Stand-in for the StartApp SDK's Banner: no network; a real (empty) FrameLayout that can sit in
// the layout; loadAd reports onReceiveAd to its listener at once.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public final class Banner extends FrameLayout {

    private final BannerListener listener;

    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onReceiveAd(this);
        }
    }
}
