package com.cysara.infantjesusprayers.utils;

import com.google.android.gms.ads.AdListener;

/**
 * Each ad close runs the follow-up action once, then starts loading the next interstitial.
 */
public class AdListenerWithAction extends AdListener {
    public void onNextAction() {
    }

    public void onAdClosed() {
        onNextAction();
        AdUtils.loadInterstitialAgain();
    }
}
