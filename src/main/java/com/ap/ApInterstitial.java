/*
 * Starts interstitial loads through InterstitialAdLoader, with an InterstitialListener bound to
 * this object; adHolder keeps the current ad and clearAd empties it.
 */
package com.ap;

import android.content.Context;

public class ApInterstitial {
    Context appContext;
    InterstitialAdHolder adHolder = null;
    ApEventsListener eventsListener;

    public ApInterstitial (Context appContext) {
        this.appContext = appContext.getApplicationContext();
    }

    // Drops the held interstitial; always yields null.
    static InterstitialAdHolder clearAd(ApInterstitial interstitial) {
        interstitial.adHolder = null;
        return null;
    }

    public void load() {
        // Each call builds a fresh loader, with no check for a load already in progress.
        new InterstitialAdLoader(appContext).load(new InterstitialListener(this));
    }

    public void setEventsListener(ApEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }
}
