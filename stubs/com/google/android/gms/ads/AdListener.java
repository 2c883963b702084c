// Stand-in for the AdMob SDK's AdListener: only the load-failure event, a no-op until overridden.
// The stand-in banner never fails a load, so only a caller (or a test) reports one.
package com.google.android.gms.ads;

public abstract class AdListener {

    public AdListener() {}

    public void onAdFailedToLoad(LoadAdError loadAdError) {}
}
