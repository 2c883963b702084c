// Stand-in for the AdMob SDK's AdListener: banner events, all no-ops until overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public AdListener() {}

    public void onAdClicked() {}

    public void onAdClosed() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}

    public void onAdLoaded() {}

    public void onAdOpened() {}
}
