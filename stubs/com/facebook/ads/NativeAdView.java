/*
 * Stand-in for the Facebook Audience Network SDK, which is not rebuilt here: renders a loaded
 * native ad as the placeholder box. Loads make no network call and answer later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adstandin.AdPlaceholder;

public class NativeAdView {

    public static View render(Context context, NativeAd nativeAd) {
        TextView view = new TextView(context);
        AdPlaceholder.style(view, ViewGroup.LayoutParams.MATCH_PARENT, 300);
        return view;
    }
}
