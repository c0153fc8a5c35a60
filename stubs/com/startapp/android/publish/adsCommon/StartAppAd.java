/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: a full-screen ad; showing it reports
 * it displayed, then hidden. No network call is made; answers come later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import adstandin.AdPlaceholder;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    /** There is no splash ad here to turn off. */
    public static void disableSplash() {
    }

    public void showAd(final AdDisplayListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (isInitialised()) {
                    listener.adDisplayed(StartAppAd.this);
                    listener.adHidden(StartAppAd.this);
                } else {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
    }
}
