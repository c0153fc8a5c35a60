/*
 * Turns an ApBanner's load results into its events. A loaded ad is shown at once when the banner
 * has no events listener; otherwise it is handed to the listener to show later. Errors reach only
 * a set listener, and ad info is ignored.
 */
package com.ap;

final class ApBannerListener implements AdLoadListener {
    final ApBanner banner;

    ApBannerListener(ApBanner banner) {
        this.banner = banner;
    }

    @Override
    public final void onAdInfo(AdInfo adInfo) {

    }

    @Override
    public final void onAdResponse(AdResponse adResponse) {
        // As in Ap360BannerListener: shown at once with no listener, else handed to it.
        if (banner.eventsListener == null) {
            ApBanner.showBanner(banner, adResponse);
        } else
            banner.eventsListener.onLoaded(new LoadedAdCallback(this, adResponse));
    }

    @Override
    public final void onError(Exception e) {
        if (banner.eventsListener != null)
            banner.eventsListener.onFailed(e.getMessage());
    }
}
