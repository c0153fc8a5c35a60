/*
 * Stand-in for the ad network side of com.ap, which is not rebuilt here: loads a banner as wide as
 * the screen and adSize dp high. No network call is made (stubs/adstandin/AdPlaceholder.java).
 */
package com.ap;

import android.app.Activity;
import android.view.ViewGroup;

public class Ap360AdLoader extends AdLoader {

    public Ap360AdLoader(Activity activity, int adSize) {
        super(activity, ViewGroup.LayoutParams.MATCH_PARENT, adSize);
    }
}
