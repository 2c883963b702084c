// Stand-in for the Unity Ads SDK's BannerView: no network; a real (empty) FrameLayout (the
// requested size is ignored); load reports onBannerLoaded to its listener at once.
package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

public final class BannerView extends FrameLayout {

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerClick(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onBannerLoaded(this);
        }
    }
}
