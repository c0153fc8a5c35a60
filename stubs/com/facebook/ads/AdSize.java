/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a banner size in dp,
 * MATCH_PARENT for the full width. Loads make no network call and answer later on the main
 * looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

import android.view.ViewGroup;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, 250);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
