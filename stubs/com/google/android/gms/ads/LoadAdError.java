// Stand-in for the AdMob SDK's LoadAdError: made from a code and a message, which nothing reads.
// The stand-ins never fail a load, so only a test creates one (for example to drive the Unity
// fallback).
package com.google.android.gms.ads;

public final class LoadAdError {

    public LoadAdError(int code, String message) {
    }
}
