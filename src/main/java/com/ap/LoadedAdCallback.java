package com.ap;

/**
 * Handed to ApEventsListener.onLoaded; show() puts the loaded ad up.
 */
public class LoadedAdCallback {
    private Ap360BannerListener ap360BannerListener;
    private ApBannerListener apBannerListener;
    private InterstitialListener interstitialListener;
    private AdResponse adResponse;

    LoadedAdCallback(Ap360BannerListener ap360BannerListener, AdResponse adResponse) {
        this.ap360BannerListener = ap360BannerListener;
        this.adResponse = adResponse;
    }

    LoadedAdCallback(ApBannerListener apBannerListener, AdResponse adResponse) {
        this.apBannerListener = apBannerListener;
        this.adResponse = adResponse;
    }

    /** The interstitial's response stays in its InterstitialAdHolder. */
    LoadedAdCallback(InterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public void show() {
        if (ap360BannerListener != null) {
            Ap360Banner.showBanner(ap360BannerListener.banner, adResponse);
        } else if (apBannerListener != null) {
            ApBanner.showBanner(apBannerListener.banner, adResponse);
        } else if (interstitialListener.interstitial.adHolder != null) {
            // Once closed, the interstitial's ad is cleared and shows no more.
            interstitialListener.interstitial.adHolder.show();
        }
    }
}
