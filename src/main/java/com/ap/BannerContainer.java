/*
 * A BannerLayout whose destroy() removes every child view, so a shown ad leaves the container.
 * Each constructor only passes its arguments up; the two-argument one is the one Android's layout
 * inflater calls for XML.
 */
package com.ap;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

/**
 * A BannerLayout that destroy() empties.
 */
public class BannerContainer extends BannerLayout {

    public BannerContainer(@NonNull Context context) {
        super(context);
    }

    public BannerContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * RelativeLayout has the four-argument form only from API 21, hence the annotation; the other
     * three constructors have no such limit.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BannerContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void destroy() {
        removeAllViews();
    }
}
