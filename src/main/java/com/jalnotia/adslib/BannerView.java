/*
 * Builds a banner from one of three ad networks and hands the view back through MyCallback.
 * BannerAds is the only entry point: it stores the callback in the shared singleton and dispatches
 * on AdsType to the Facebook, Google or StartApp builder, each of which picks a size from adSsize.
 * Network listeners deliver success, failure and close later and read myCallback when they fire,
 * so a newer BannerAds call takes over the results of any load still pending. The caller places
 * the returned view in its layout.
 */
package com.jalnotia.adslib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class BannerView {
    private static BannerView mInstance = null;

    static boolean isSucces = false;

    /**
     * Lazily creates the shared instance on the first call and returns the same one afterwards.
     */
    public static BannerView getInstance() {
        if (mInstance == null) {
            mInstance = new BannerView();
        }
        return mInstance;
    }

    private BannerView.MyCallback myCallback;


    public interface MyCallback {
        public void callbackCallFail(String ErroreMessage);

        public void callbackCallSuccess(View adView);

        void callbackCallClose();

    }

    public void BannerAds(Activity activity, int AdsType, int adSsize, String Id, MyCallback _myCallback) {
        isSucces = false;
        this.myCallback = _myCallback;
        // 1 selects Facebook, 2 Google and 3 StartApp; any other value fails at once with an empty
        // message.
        switch (AdsType) {
            case 1:
                FbBanner(activity, adSsize, Id);
                break;
            case 2:
                GoogleBanner(activity, adSsize, Id);
                break;

            case 3:
                // StartApp is initialised with Id as its app id on every type-3 request, and its
                // splash is turned off before the banner is built.
                StartAppSDK.init(activity, Id, true);
                StartAppAd.disableSplash();
                StartAdds(activity);
                break;

            default:
                if (myCallback != null)
                    myCallback.callbackCallFail("");
                break;
        }


    }

    private void FbBanner(final Activity activity, int adSsize, String Id) {
        AdView adView;

        // Facebook sizes: 1 gives height 50, 2 height 90, 3 the 250-high rectangle, and anything
        // else falls back to height 50.
        switch (adSsize) {
            case 1:
                adView = new AdView(activity, Id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                break;
            case 2:
                adView = new AdView(activity, Id, com.facebook.ads.AdSize.BANNER_HEIGHT_90);
                break;
            case 3:
                adView = new AdView(activity, Id, com.facebook.ads.AdSize.RECTANGLE_HEIGHT_250);
                break;

            default:
                adView = new AdView(activity, Id, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        }


        adView.loadAd();
        final AdView finalAdsView = adView;
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (myCallback != null)
                    myCallback.callbackCallFail(adError.getErrorMessage());
                // The failed view is destroyed here, but myCallback is kept, unlike on the success
                // path.
                finalAdsView.destroy();
                Log.e("add", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ad loaded callback
                if (myCallback != null) {
                    myCallback.callbackCallSuccess(finalAdsView);
                    // Clearing the callback means only the first success is delivered.
                    myCallback = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }

    private void GoogleBanner(final Activity activity, int adSsize, final String Id) {
        Bundle extras = new Bundle();
        // AdMob network extras cap the ad content rating at G, and the request is tagged for
        // child-directed treatment.
        extras.putString("max_ad_content_rating", "G");
        final AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(true)
                .build();
        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
        // Google sizes: 1 BANNER, 2 FULL_BANNER, 3 LARGE_BANNER, 4 MEDIUM_RECTANGLE, 5
        // SMART_BANNER, anything else BANNER.
        switch (adSsize) {
            case 1:
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
                break;
            case 2:
                adView.setAdSize(com.google.android.gms.ads.AdSize.FULL_BANNER);
                break;
            case 3:
                adView.setAdSize(com.google.android.gms.ads.AdSize.LARGE_BANNER);
                break;
            case 4:
                adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
                break;
            case 5:
                adView.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
                break;
            default:
                adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);

        }

        adView.setAdUnitId(Id);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                if (myCallback != null) {
                    myCallback.callbackCallSuccess(adView);
                    myCallback = null;
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                isSucces = false;
                // The error code is sent as text, so code 3 becomes "3", and the view is destroyed
                // only while a callback was still waiting.
                if (myCallback != null) {
                    myCallback.callbackCallFail(String.valueOf(errorCode));
                    adView.destroy();
                    myCallback = null;
                }
                Log.e("add", "No");
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {
                // Because onAdLoaded clears myCallback, a close is reported here only when no
                // success was delivered first.
                if (myCallback != null) {
                    myCallback.callbackCallClose();
                    myCallback = null;
                }
            }
        });
        adView.loadAd(adRequest);
    }


    private void StartAdds(Activity sl) {

        // The StartApp banner is reported as a success as soon as it is created; no load result is
        // awaited and the callback is not cleared.
        Banner startAppBanner = new Banner(sl);
        if (myCallback != null)
            myCallback.callbackCallSuccess(startAppBanner);

    }




}
