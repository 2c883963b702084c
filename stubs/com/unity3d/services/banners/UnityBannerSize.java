// Stand-in for the Unity Ads SDK's UnityBannerSize: a banner size in dp, accepted and not read
// (the stand-in BannerView does not size itself).
package com.unity3d.services.banners;

public final class UnityBannerSize {

    public UnityBannerSize(int width, int height) {
    }
}
