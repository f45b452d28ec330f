// Stand-in for Google's Mobile Ads SDK, which no registry here serves: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A full-screen ad that is never drawn: a load makes it ready at once, and show() uses it up and
 * closes it on a later turn of the main looper, telling the listener set by then.
 */
public class InterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    /**
     * No ad is fetched, so the unit is not needed.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Loads finish at once, so none is ever under way.
     */
    public boolean isLoading() {
        return false;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // Closes on its own on a later looper turn; a real ad closes when dismissed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
