/*
 * Stand-in for the ad network side of com.ap, which is not rebuilt here: loads a banner of the
 * given size, or the standard 320 x 50 dp one. No network call is made
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.ap;

import android.content.Context;

public class SizedAdLoader extends AdLoader {

    public SizedAdLoader(Context context) {
        this(context, 50, 320);
    }

    public SizedAdLoader(Context context, int height, int width) {
        super(context, width, height);
    }
}
