// Stand-in for Google's Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

/**
 * One ad request; it carries nothing, as no ad is fetched.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
