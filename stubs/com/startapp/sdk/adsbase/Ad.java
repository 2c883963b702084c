// Stand-in for the StartApp SDK's Ad: the ad type its AdEventListener receives.
package com.startapp.sdk.adsbase;

public abstract class Ad {
}
