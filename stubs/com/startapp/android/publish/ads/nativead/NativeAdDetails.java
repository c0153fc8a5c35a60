/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: one loaded native ad, whose title is
 * the placeholder word. No network call is made; answers come later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.ads.nativead;

public class NativeAdDetails {

    public String getTitle() {
        return "Ad";
    }
}
