/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: a full-screen ad; showing it reports
 * it opened, then closed. Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.google.android.gms.ads;

import android.content.Context;

import adstandin.AdPlaceholder;

public class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loaded when an ad unit id is given, else an invalid request. */
    public void loadAd(AdRequest adRequest) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (adListener == null)
                    return;
                if (AdPlaceholder.isEmpty(adUnitId))
                    adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                else
                    adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
