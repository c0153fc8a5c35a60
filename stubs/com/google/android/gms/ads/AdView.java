/*
 * Stand-in for Google Mobile Ads, which is not rebuilt here: a banner. Loads make no network call
 * and answer later on the main looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
