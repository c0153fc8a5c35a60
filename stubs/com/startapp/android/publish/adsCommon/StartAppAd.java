/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: a full-screen ad; once loaded, showing
 * it reports it displayed, then hidden. No network call is made; answers come later on the main
 * looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import adstandin.AdPlaceholder;

public class StartAppAd extends Ad {
    private boolean loaded;

    public StartAppAd(Context context) {
    }

    /** There is no splash ad here to turn off. */
    public static void disableSplash() {
    }

    public void loadAd(final AdEventListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                loaded = isInitialised();
                if (loaded)
                    listener.onReceiveAd(StartAppAd.this);
                else
                    listener.onFailedToReceiveAd(StartAppAd.this);
            }
        });
    }

    /** Shows the loaded ad; with none loaded, nothing is displayed. */
    public void showAd(final AdDisplayListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (loaded) {
                    loaded = false;
                    listener.adDisplayed(StartAppAd.this);
                    listener.adHidden(StartAppAd.this);
                } else {
                    errorMessage = "No ad is loaded";
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
    }
}
