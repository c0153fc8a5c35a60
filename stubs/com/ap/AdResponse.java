/*
 * Stand-in for the ad network side of com.ap, which is not rebuilt here: a loaded ad: its size in
 * dp (MATCH_PARENT fills the parent) and the link a tap opens. No network call is made
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.ap;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import adstandin.AdPlaceholder;

public class AdResponse {
    final int width;
    final int height;
    final String clickUrl = "http://ads.example/click";

    AdResponse(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The placeholder creative, carrying the ad's link as its tag. */
    View createView(Context context) {
        TextView creative = new TextView(context);
        AdPlaceholder.style(creative, width, height);
        creative.setTag(clickUrl);
        return creative;
    }
}
