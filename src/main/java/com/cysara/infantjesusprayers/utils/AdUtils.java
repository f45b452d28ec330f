/*
 * Decides whether to show one shared interstitial ad before running a caller's action, using
 * static fields here plus two values in the "adTimePreference" SharedPreferences file. An ad shows
 * only when the call count is a multiple of five, more than the stored interval in seconds has
 * passed since the last show, and the ad is loaded. When it shows, the action runs from the ad's
 * close callback; otherwise it runs at once. initAndLoadInterstitialAd must run before
 * loadInterstitialAgain, which uses the shared ad directly.
 */
package com.cysara.infantjesusprayers.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Calendar;

public class AdUtils {

    public static final String APP_ID_RELEASE = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    public static final String AD_UNIT_ID_RELEASE = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    public static String AD_UNIT_ID_DEBUG = "ca-app-pub-3940256099942544/1033173712";
    public static String APP_ID_DEBUG = "ca-app-pub-3940256099942544~3347511713";

    public static Boolean isAdShownOnce = false;
    /**
     * Counts calls after the first show; it stays 0 until isAdShownOnce is set, so only multiples
     * of five allow another ad.
     */
    public static int showCountAd = 0;

    public static final String PREF_AD_TIME = "adTimePreference";
    public static final String PREF_VAL_AD_TIME = "adTime";
    public static final String PREF_VAL_INTERVAL = "adInterval";

    public static InterstitialAd interstitialAd;

    private static final Funcs ourInstance = new Funcs();

    public static Funcs getInstance() {
        return ourInstance;
    }

    private AdUtils() {
    }

    /**
     * Resets the counter and shown flag and stores the interval in seconds, so after a re-init the
     * next eligible call can show an ad again.
     */
    public static void initAndLoadInterstitialAd(Context ctx, long adInterval) {
        interstitialAd = new InterstitialAd(ctx);
        MobileAds.initialize(ctx, APP_ID_RELEASE);
        interstitialAd.setAdUnitId(AD_UNIT_ID_RELEASE);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        isAdShownOnce = false;
        showCountAd = 0;
        setSharedPrefAdInterval(ctx, adInterval);
    }

    /**
     * The counter is bumped first so this call counts. Returns true only when the ad is shown; in
     * every false case the action has already run before returning.
     */
    public static boolean showInterstitialAdWithAction(final Context ctx, final AdListenerWithAction actionAfterAd) {
        incrementAdCountIfShownOnce();
        if (interstitialAd == null) {
            // With no ad yet, one is created with a 120-second interval and the action runs
            // immediately, so that call shows no ad.
            initAndLoadInterstitialAd(ctx, 120);
            actionAfterAd.onNextAction();
            return false;
        }
        if (isAdCountOk() && isAdTimeElapsed(ctx) && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(actionAfterAd);
            isAdShownOnce = true;
            // Saves the show time that isAdTimeElapsed measures from.
            setSharedPrefAdTime(ctx);
            return true;
        } else {
            // Reloads only when no load is in progress, so repeated calls do not stack requests.
            if (!interstitialAd.isLoaded() && !interstitialAd.isLoading()) {
                loadInterstitialAgain();
            }
            actionAfterAd.onNextAction();
        }
        return false;
    }

    public static void loadInterstitialAgain() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void openActivityWithAd(final Context mContext, final Intent mIntent) {
        if (!Funcs.getSPrefIsInappPurchased(mContext)) {
            showInterstitialAdWithAction(mContext, new AdListenerWithAction() {
                @Override
                public void onNextAction() {
                    mContext.startActivity(mIntent);
                }
            });
        } else {
            mContext.startActivity(mIntent);
        }
    }

    public static void finishActivityAfterAd(final Context mContext) {
        if (!Funcs.getSPrefIsInappPurchased(mContext)) {
            showInterstitialAdWithAction(mContext, new AdListenerWithAction() {
                @Override
                public void onNextAction() {
                    ((AppCompatActivity) mContext).finish();
                }
            });
        } else {
            ((AppCompatActivity) mContext).finish();
        }
    }

    /**
     * The stored time defaults to 0, so with no earlier show the check passes. Example: interval
     * 120 gives 120000 ms; a show 121 s ago passes, while exactly 120000 ms fails because the test
     * is strictly greater.
     */
    public static boolean isAdTimeElapsed(Context ctx) {
        boolean showAd = false;

        SharedPreferences pref = ctx.getSharedPreferences(PREF_AD_TIME, Context.MODE_PRIVATE);
        long presentAdTime = pref.getLong(PREF_VAL_AD_TIME, 0);
        long min = pref.getLong(PREF_VAL_INTERVAL, 120);
        Calendar c = Calendar.getInstance();

        long now = c.getTimeInMillis();
        long limitTime = min * 1000;

        if ((now - presentAdTime) > limitTime) {
            showAd = true;
        }
        return showAd;
    }

    public static void setSharedPrefAdTime(Context ctx) {
        Calendar c = Calendar.getInstance();

        long now = c.getTimeInMillis();

        SharedPreferences pref = ctx.getSharedPreferences(PREF_AD_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(PREF_VAL_AD_TIME, now);
        edit.commit();
    }

    public static void setSharedPrefAdInterval(Context mCtx, long adInterval) {
        SharedPreferences pref = mCtx.getSharedPreferences(PREF_AD_TIME, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.putLong(PREF_VAL_INTERVAL, adInterval);
        edit.commit();
    }

    /**
     * Example: after the first show the count goes 1, 2, 3, 4 (refused), then 5 (allowed if time
     * and load also allow).
     */
    public static Boolean isAdCountOk() {
        if (showCountAd % 5 == 0)
            return true;
        else return false;
    }

    public static void incrementAdCountIfShownOnce() {
        if (isAdShownOnce)
            showCountAd++;
    }

    /**
     * Skips any step that would land on a multiple of five: from 4 it stays 4, and the next
     * showInterstitialAdWithAction call moves it to 5.
     */
    public static void incrementAdCountOnUserAction() {
        if (isAdShownOnce && !((showCountAd + 1) % 5 == 0)) {
            showCountAd++;
        }
    }
}
