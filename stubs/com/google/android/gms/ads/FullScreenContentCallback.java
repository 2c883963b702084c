// Stand-in for the AdMob SDK's FullScreenContentCallback: what InterstitialAd.show reports.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public FullScreenContentCallback() {}

    public void onAdShowedFullScreenContent() {}

    public void onAdDismissedFullScreenContent() {}
}
