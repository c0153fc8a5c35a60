/*
 * Routes Ap360AdLoader results back to its banner: a response is shown at once when no events
 * listener is set, otherwise it is handed over through onLoaded; errors only go to onFailed.
 */
package com.ap;

final class Ap360BannerListener implements AdLoadListener {
    final Ap360Banner banner;

    Ap360BannerListener(Ap360Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void onAdInfo(AdInfo adInfo) {

    }

    @Override
    public final void onAdResponse(AdResponse adResponse) {
        if (banner.eventsListener == null) {
            Ap360Banner.showBanner(banner, adResponse);
        } else
            banner.eventsListener.onLoaded(new LoadedAdCallback(this, adResponse));
    }

    @Override
    public final void onError(Exception e) {
        if (banner.eventsListener != null)
            banner.eventsListener.onFailed(e.getMessage());
    }
}
