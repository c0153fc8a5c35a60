/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: a banner size in dp,
 * -1 for the full width. Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize(-1, 250);

    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
