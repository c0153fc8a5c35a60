/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: native ads, handed out as their
 * details once loaded. No network call is made; answers come later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

import adstandin.AdPlaceholder;

public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<>();

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(final AdEventListener listener) {
        AdPlaceholder.later(new Runnable() {
            @Override
            public void run() {
                if (isInitialised()) {
                    nativeAds.add(new NativeAdDetails());
                    listener.onReceiveAd(StartAppNativeAd.this);
                } else {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
