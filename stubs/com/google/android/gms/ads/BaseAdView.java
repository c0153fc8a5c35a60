/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: what the banner and native views
 * share, shown as the placeholder box. Loads make no network call and answer later on the main
 * looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.TextView;

import adstandin.AdPlaceholder;

public class BaseAdView extends TextView {
    private String adUnitId;
    AdListener adListener;

    BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        AdPlaceholder.style(this, adSize.getWidth(), adSize.getHeight());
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

    /** Drops the listener, so nothing more is reported. */
    public void destroy() {
        adListener = null;
    }
}
