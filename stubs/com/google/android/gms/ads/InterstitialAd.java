/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: a full-screen ad; showing it reports
 * it opened, then closed. Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.google.android.gms.ads;

import android.content.Context;

import adstandin.AdPlaceholder;

public class InterstitialAd extends BaseAdView {

    public InterstitialAd(Context context) {
        super(context);
    }

    public void show() {
        final AdListener listener = adListener;
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onAdOpened();
                listener.onAdClosed();
            }
        });
    }
}
