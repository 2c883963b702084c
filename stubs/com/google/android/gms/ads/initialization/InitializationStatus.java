// Stand-in for the AdMob SDK's InitializationStatus: carries nothing (no adapters, no network).
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
