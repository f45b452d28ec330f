package com.cysara.infantjesusprayers.utils;

import com.google.android.gms.ads.AdListener;

/**
 * Each ad close lets go of this listener, so the shared ad no longer holds the caller, runs the
 * follow-up action once, then starts loading the next interstitial.
 */
public class AdListenerWithAction extends AdListener {
    public void onNextAction() {
    }

    public void onAdClosed() {
        AdUtils.interstitialAd.setAdListener(null);
        onNextAction();
        AdUtils.loadInterstitialAgain();
    }
}
