package ads;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener implements com.unity3d.services.banners.BannerView.IListener {

    public final InitRequest holder;

    public UnityBannerListener(InitRequest initRequest) {
        this.holder = initRequest;
    }

    /**
     * A banner load failure asks the init request to retry.
     */
    public final void onBannerClick(BannerView bannerView) {
    }

    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo error) {
        holder.retry();
    }

    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    public final void onBannerLoaded(BannerView bannerView) {
    }
}
