/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: a banner, shown as the placeholder
 * box. No network call is made; answers come later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.ads.banner;

import android.app.Activity;
import android.widget.TextView;

import adstandin.AdPlaceholder;

public class Banner extends TextView {

    public Banner(Activity activity) {
        super(activity);
        AdPlaceholder.style(this, 320, 50);
    }
}
