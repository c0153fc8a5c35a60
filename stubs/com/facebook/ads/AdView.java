/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a banner, shown as
 * the placeholder box. Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

import android.content.Context;

import adstandin.AdPlaceholder;

public class AdView extends LoadableAd {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context, placementId);
        AdPlaceholder.style(this, adSize.width, adSize.height);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Drops the listener, so nothing more is reported. */
    public void destroy() {
        adListener = null;
    }
}
