/*
 * Loads a banner through Ap360AdLoader and shows it pinned to the bottom centre of an activity.
 * load starts one loader with an Ap360BannerListener. When a response arrives, the listener either
 * calls showBanner directly or passes it to the events listener for the caller to show. showBanner
 * wraps adView in container, adds that to the activity content and then asks the loader to render
 * into adView. The steps share loader and eventsListener, so setEventsListener must be called
 * before load for onLoaded, onFailed and onOpened to reach the caller.
 */
package com.ap;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class Ap360Banner {
    Activity activity;
    /**
     * Set by the first load and never cleared in this class, so it also tells destroy whether a
     * loader has been created.
     */
    private AtomicBoolean loading = new AtomicBoolean(false);
    private int adSize;
    Ap360AdLoader loader;
    BannerLayout adView;
    ApEventsListener eventsListener;
    RelativeLayout container;

    public Ap360Banner(Activity activity, int adSize) {
        this.activity = activity;
        this.adSize = adSize;

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        adView = new BannerContainer(activity);
        adView.setLayoutParams(params);

        container = new RelativeLayout(activity);
    }

    // Attaches the banner at the bottom of the activity content and shows the loaded response in it.
    static void showBanner(Ap360Banner banner, AdResponse adResponse) {
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Removing first keeps addView from failing when adView still sits in container from an
        // earlier show, since a view may have only one parent.
        banner.container.removeView(banner.adView);
        banner.container.addView(banner.adView, params);
        banner.activity.addContentView(banner.container, containerParams);
        banner.loader.show(banner.adView, adResponse, new Ap360ClickListener(banner));
        if (banner.eventsListener != null)
            banner.eventsListener.onOpened();
    }

    public void destroy () {
        // loading is tested first, so a destroy before any load never touches the still-null
        // loader; onClosed fires only when release returns true.
        if (loading.get() && loader.release()) {
            if (eventsListener != null)
               eventsListener.onClosed();
        }
    }

    public void load() {
        // compareAndSet lets the start happen at most once per instance; any later call, even
        // after destroy, reports "Ad already active".
        if (!loading.compareAndSet(false, true)) {
            if (eventsListener != null)
                eventsListener.onFailed("Ad already active");
        } else {
            loader = new Ap360AdLoader(activity, adSize);
            loader.load(new Ap360BannerListener(this));
        }
    }

    public void setEventsListener(ApEventsListener listener) {
        this.eventsListener = listener;
    }
}
