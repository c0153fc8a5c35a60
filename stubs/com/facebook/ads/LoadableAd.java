/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: what the banner, the
 * interstitial and the native ad share. Loads make no network call and answer later on the main
 * looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adstandin.AdPlaceholder;

abstract class LoadableAd extends TextView implements Ad {
    private final String placementId;
    AdListener adListener;

    LoadableAd(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    /** Loaded when a placement id is given, else an error. */
    public void loadAd() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (adListener == null)
                    return;
                if (AdPlaceholder.isEmpty(placementId))
                    adListener.onError(LoadableAd.this, new AdError("Empty placement id"));
                else
                    adListener.onAdLoaded(LoadableAd.this);
            }
        });
    }
}
