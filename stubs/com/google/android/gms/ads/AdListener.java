// Stand-in for Google's Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

/**
 * Told of an interstitial's events; only the close is used here.
 */
public class AdListener {
    /**
     * Only this callback exists here; the SDK's listener has more.
     */
    public void onAdClosed() {
    }
}
