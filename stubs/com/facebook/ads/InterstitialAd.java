/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a full-screen ad;
 * showing it reports it displayed, then dismissed. Loads make no network call and answer later on
 * the main looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

import android.content.Context;

import adstandin.AdPlaceholder;

public class InterstitialAd extends LoadableAd {

    public InterstitialAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void show() {
        final InterstitialAdListener listener = (InterstitialAdListener) adListener;
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialDisplayed(InterstitialAd.this);
                listener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
    }
}
