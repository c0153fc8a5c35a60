/*
 * Receives an ApInterstitial's load results. A response is wrapped in a new InterstitialAdHolder
 * that replaces any held before, and the listener is told the ad is loaded. Errors reach only a
 * set listener, and ad info is ignored.
 */
package com.ap;

final class InterstitialListener implements AdLoadListener {
    final ApInterstitial interstitial;

    InterstitialListener(ApInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    @Override
    public final void onAdInfo(AdInfo adInfo) {

    }

    @Override
    public final void onAdResponse(AdResponse adResponse) {
        // The loaded ad is held until the host shows it through the callback.
        interstitial.adHolder = new InterstitialAdHolder(interstitial, adResponse);
        if (interstitial.eventsListener != null)
            interstitial.eventsListener.onLoaded(new LoadedAdCallback(this));
    }

    @Override
    public final void onError(Exception e) {
        if (interstitial.eventsListener != null)
            interstitial.eventsListener.onFailed(e.getMessage());
    }
}
