/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: an ad size in dp; the smart banner
 * fills the width (MATCH_PARENT) and wraps its height (WRAP_CONTENT). Loads make no network call
 * and answer later on the main looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.google.android.gms.ads;

import android.view.ViewGroup;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize FULL_BANNER = new AdSize(468, 60);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    public static final AdSize SMART_BANNER = new AdSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
