/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a native ad, rendered
 * by NativeAdView. Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

import android.content.Context;

public class NativeAd extends LoadableAd {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }
}
