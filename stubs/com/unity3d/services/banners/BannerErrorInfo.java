// Stand-in for the Unity Ads SDK's BannerErrorInfo: only the type the banner listener is given. The
// stand-in banner never fails, so none is ever created.
package com.unity3d.services.banners;

public final class BannerErrorInfo {

    private BannerErrorInfo() {}
}
