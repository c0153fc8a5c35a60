/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: what a load reports. No network call
 * is made; answers come later on the main looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
