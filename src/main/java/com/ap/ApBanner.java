/*
 * A banner view that loads and renders its own ad through SizedAdLoader. setSize, if used, must
 * come before load, which picks the loader size from it. ApBannerListener then receives the result
 * and calls showBanner, which renders into this view and reports onOpened. The loading flag allows
 * a single load per instance, and destroy releases the loader and tears down the view only after a
 * load has begun.
 */
package com.ap;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class ApBanner extends BannerContainer {
    private Context appContext;
    SizedAdLoader adLoader;
    ApEventsListener eventsListener;
    private AtomicBoolean loading = new AtomicBoolean(false);
    private int width, height;

    public ApBanner(@NonNull Context context) {
        super(context);
        init();
    }

    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init () {
        // The loader is given the application context rather than the context the view was built
        // with.
        appContext = getContext().getApplicationContext();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Centres the banner when its parent is a RelativeLayout that uses these params.
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(params);
    }

    // Shows the loaded response in this banner and reports it as opened.
    static void showBanner(ApBanner banner, AdResponse adResponse) {
        banner.adLoader.show(banner, adResponse, new ApBannerClickListener(banner));
        if (banner.eventsListener != null)
            banner.eventsListener.onOpened();
    }

    @Override
    public void destroy () {
        // As in load, adLoader is null until a load starts, and the flag check keeps it untouched;
        // super.destroy and onClosed run only if release returns true.
        if (loading.get() && adLoader.release()) {
            super.destroy();
            if (eventsListener != null)
                eventsListener.onClosed();
        }
    }

    public void load() {
        if (!loading.compareAndSet(false, true)) {
            if (eventsListener != null)
                eventsListener.onFailed("Ad already active");
        } else {
            // Both bounds must be exceeded to request a custom size. setSize(320, 50) gives a
            // loader built with (50, 320), height first, while setSize(300, 49) or no setSize
            // falls back to the default loader.
            if (width > 299 && height > 49)
                adLoader = new SizedAdLoader(appContext, height, width);
            else
                adLoader = new SizedAdLoader(appContext);
            adLoader.load(new ApBannerListener(this));
        }
    }

    public void setEventsListener(ApEventsListener eventsListener) {
        this.eventsListener = eventsListener;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
