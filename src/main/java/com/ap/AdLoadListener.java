package com.ap;

/**
 * What an ad loader reports: the ad's info, then its response, or the error that stopped it.
 */
interface AdLoadListener {
    void onAdInfo(AdInfo adInfo);

    void onAdResponse(AdResponse adResponse);

    void onError(Exception e);
}
