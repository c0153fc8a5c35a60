package com.renrorio.videosong.status.sadvideo;

import android.content.Context;
import android.util.DisplayMetrics;

public class Utility {

    /**
     * The number of 180 dp wide grid columns that fit across the screen.
     */
    public static int calculateNoOfColumns(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        float dpWidth = displayMetrics.widthPixels / displayMetrics.density;
        return (int) (dpWidth / 180);
    }
}
