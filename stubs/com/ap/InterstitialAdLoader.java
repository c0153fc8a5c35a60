/*
 * Stand-in for the ad network side of com.ap, which is not rebuilt here: loads a full-screen ad,
 * which InterstitialAdHolder shows. No network call is made (stubs/adstandin/AdPlaceholder.java).
 */
package com.ap;

import android.content.Context;
import android.view.ViewGroup;

public class InterstitialAdLoader extends AdLoader {

    public InterstitialAdLoader(Context context) {
        super(context, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
