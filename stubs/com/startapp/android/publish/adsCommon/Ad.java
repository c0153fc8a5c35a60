/*
 * Stand-in for the StartApp SDK, which is not rebuilt here: an ad, with the reason it was not
 * shown. No network call is made; answers come later on the main looper
 * (stubs/adstandin/AdPlaceholder.java).
 */
package com.startapp.android.publish.adsCommon;

import adstandin.AdPlaceholder;

public abstract class Ad {
    String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Fails with a message unless StartAppSDK.init was given an app id. */
    protected boolean isInitialised() {
        if (AdPlaceholder.isEmpty(StartAppSDK.appId)) {
            errorMessage = "StartAppSDK is not initialised with an app id";
            return false;
        }
        return true;
    }
}
