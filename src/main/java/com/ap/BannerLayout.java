/*
 * A RelativeLayout for ads to be placed in; it adds no behaviour, and each of its four
 * constructors forwards to the matching RelativeLayout constructor.
 */
package com.ap;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The view an ad is shown in.
 */
public class BannerLayout extends RelativeLayout {

    public BannerLayout(@NonNull Context context) {
        super(context);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This form exists in RelativeLayout only from API 21, hence the annotation; code and XML
     * inflation use the other three.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
