/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a banner, shown as
 * the placeholder box. Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import adstandin.AdPlaceholder;

public class AdView extends TextView implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        AdPlaceholder.style(this, adSize.width, adSize.height);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Loaded when a placement id is given, else an error. */
    public void loadAd() {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (adListener == null)
                    return;
                if (AdPlaceholder.isEmpty(placementId))
                    adListener.onError(AdView.this, new AdError("Empty placement id"));
                else
                    adListener.onAdLoaded(AdView.this);
            }
        });
    }
}
