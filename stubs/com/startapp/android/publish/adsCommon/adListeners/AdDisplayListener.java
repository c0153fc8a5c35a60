/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: what a shown ad reports. No network
 * call is made; answers come later on the main looper (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);

    void adDisplayed(Ad ad);

    void adClicked(Ad ad);

    void adNotDisplayed(Ad ad);
}
