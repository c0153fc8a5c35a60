/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: what a load reports.
 * Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
