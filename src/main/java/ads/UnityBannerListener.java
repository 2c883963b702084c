/*
 * Banner event listener for a UnityController. Only a load failure acts, by calling retry; clicks,
 * loads and leaving the app are ignored.
 */
package ads;

import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

public final class UnityBannerListener implements com.unity3d.services.banners.BannerView.IListener {

    public final UnityController controller;

    public UnityBannerListener(UnityController controller) {
        this.controller = controller;
    }

    /**
     * No action is needed, since UnityInitListener has already placed the banner in the container.
     */
    public final void onBannerClick(BannerView bannerView) {
    }

    /**
     * A banner load failure asks the controller to retry.
     */
    public final void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo error) {
        controller.retry();
    }

    public final void onBannerLeftApplication(BannerView bannerView) {
    }

    public final void onBannerLoaded(BannerView bannerView) {
    }
}
