// Stand-in for the Unity Ads SDK's BannerErrorInfo: the stand-in banner never fails, so nothing
// fills it; a test may create one to drive the retry path.
package com.unity3d.services.banners;

public final class BannerErrorInfo {

    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
