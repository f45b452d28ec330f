// Stand-in for Google's Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads.formats;

/**
 * A native ad; only its type is used here, and none is ever made.
 */
public abstract class UnifiedNativeAd {
}
