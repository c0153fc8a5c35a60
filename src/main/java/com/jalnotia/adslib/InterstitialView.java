/*
 * Shows a full-screen interstitial from one of three ad networks behind a blocking progress
 * dialog. InterstitialAd builds and shows the dialog, then dispatches on AdsType to a network
 * method that loads an ad and shows it the moment it is ready. Each network listener dismisses the
 * shared alertDialog and then reports through myCallback: callbackCallClose after the user
 * dismisses the ad, callbackCallFail on a load or display error. The singleton keeps one dialog
 * and one callback, so a new request replaces both for any load still running.
 */
package com.jalnotia.adslib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class InterstitialView {
    private static InterstitialView mInstance = null;
    private String TAG = "Facebook_ADS";
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private InterstitialAd interstitialAd;
    private MyCallback myCallback;
    /**
     * Replaced on each request; listeners dismiss whichever dialog is current when they fire.
     */
    AlertDialog alertDialog;

    public static InterstitialView getInstance() {
        if (mInstance == null) {
            mInstance = new InterstitialView();
        }
        return mInstance;
    }

    public interface MyCallback {
        public void callbackCallFail(String Message);

        public void callbackCallClose();
    }

    public void InterstitialAd(final Activity context, int AdsType, String Id, MyCallback _myCallback) {
        this.myCallback = _myCallback;
        // Built from the progessbar_load layout, and touching outside it does not close it, so the
        // user waits until a network callback dismisses it.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = inflater.inflate(R.layout.progessbar_load, null);
        builder1.setView(dialogView);
        alertDialog = builder1.create();
        alertDialog.setCanceledOnTouchOutside(false);
        // Nothing is shown or loaded for a finishing activity, and no callback is made in that
        // case.
        if (!context.isFinishing()) {
            try {
                // The transparent window background leaves only the inflated layout visible; any
                // exception from here to the end of the switch is only printed, with no callback.
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alertDialog.show();
                switch (AdsType) {
                    // 2 selects Google, 1 Facebook and 3 StartApp; other values dismiss the dialog
                    // and fail with an empty message.
                    case 2:
                        GoogleAds(context, Id);
                        break;
                    case 1:
                        Facebook(context, Id);
                        break;


                    case 3:
                        StartAppSDK.init(context, Id, true);
                        StartAppAd.disableSplash();
                        StartAds(context);
                        break;

                    default:
                        if (alertDialog != null)
                            alertDialog.dismiss();
                        if (myCallback != null)
                            myCallback.callbackCallFail("");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void GoogleAds(Activity context, String Id) {

        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAd.setAdUnitId(Id);
        Bundle extras = new Bundle();
        // Content rating is capped at G through AdMob network extras; unlike the banner request,
        // this one is not tagged child-directed.
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID")
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .tagForChildDirectedTreatment(false)
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                if (alertDialog != null)
                    alertDialog.dismiss();
                if (myCallback != null)
                    myCallback.callbackCallClose();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (alertDialog != null)
                    alertDialog.dismiss();

                // The numeric error code is passed as text, so 3 becomes "3".
                if (myCallback != null)
                    myCallback.callbackCallFail(String.valueOf(errorCode));
            }


            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                if (alertDialog != null)
                    alertDialog.dismiss();


                // The ad is shown straight from the load callback, so it appears as soon as it
                // arrives with no separate show step.
                mInterstitialAd.show();


            }
        });
    }


    private void Facebook(Activity context, String id) {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(context, id);
        // The listener is attached before loadAd, so every load event reaches it.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                if (alertDialog != null)
                    alertDialog.dismiss();
                if (myCallback != null)
                    myCallback.callbackCallClose();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                if (alertDialog != null)
                    alertDialog.dismiss();
                if (myCallback != null)
                    myCallback.callbackCallFail(adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if (alertDialog != null)
                    alertDialog.dismiss();
                // Show the ad
                interstitialAd.show();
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

        interstitialAd.loadAd();

    }


    private void StartAds(Activity context) {
        // A fresh StartAppAd is made per request and kept final so both anonymous listeners below
        // can reach it.
        final StartAppAd startAppAd = new StartAppAd(context);

            // The ad is shown once its load arrives. The dialog is closed by adDisplayed or
            // adNotDisplayed, so adHidden only has to report the close.
            final AdDisplayListener displayListener = new AdDisplayListener() {
                @Override
                public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                    if (myCallback != null)

                        myCallback.callbackCallClose();

                }

                @Override
                public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    if (alertDialog != null)
                        alertDialog.dismiss();

                }

                @Override
                public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                }

                @Override
                public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                    if (myCallback != null)
                        myCallback.callbackCallFail(ad.getErrorMessage());
                }
            };
            startAppAd.loadAd(new AdEventListener() {
                @Override
                public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    // Showing with displayListener routes the later display, dismissal or display
                    // failure through the handlers above.
                    startAppAd.showAd(displayListener);
                }

                @Override
                public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                    // A load failure reuses adNotDisplayed, so dismissing the dialog and reporting
                    // the error share one path.
                    displayListener.adNotDisplayed(ad);
                }
            });

    }
}
