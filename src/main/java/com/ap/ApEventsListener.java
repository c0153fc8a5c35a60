package com.ap;

/**
 * Set by the host app on a banner or an interstitial to hear how its ad goes.
 */
public interface ApEventsListener {
    /** The ad is ready; it shows when the host calls show() on the callback. */
    void onLoaded(LoadedAdCallback callback);

    void onOpened();

    void onClosed();

    void onFailed(String message);
}
