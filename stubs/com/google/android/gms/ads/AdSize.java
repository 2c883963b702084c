// Stand-in for the AdMob SDK's AdSize: only the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

    /** Full width, height chosen by the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {}
}
