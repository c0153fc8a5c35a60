/*
 * Loads one native ad from the network that NativeAds picks by number, and hands its view or a
 * failure message to the caller's MyCallback. The singleton keeps a single callback field. Each
 * NativeAds call replaces it, and every network's ad listener reads it when that network answers,
 * so an answer from an earlier load goes to whichever callback is newest. A success clears the
 * field, so later answers are dropped until the next NativeAds call sets a callback.
 */
package com.jalnotia.adslib;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * Singleton that loads one native ad from the network picked by AdsType and hands its view back
 * through MyCallback.
 */
public class NativeView {
    private static NativeView mInstance = null;

    public static NativeView getInstance() {
        if (mInstance == null) {
            mInstance = new NativeView();
        }
        return mInstance;
    }

    /**
     * Set by NativeAds and read by the ad listeners when a network answers; null means no one is
     * waiting for an answer.
     */
    private NativeView.MyCallback myCallback;


    /**
     * What the caller hears back: a failure message or the ready ad view.
     */
    public interface MyCallback {
        public void callbackCallFail(String ErroreMessage);

        public void callbackCallSuccess(View adView);

        void callbackCallClose();

    }

    /**
     * AdsType 1, 2 and 3 select the network as in BannerView; any other value fails at once with
     * an empty message.
     */
    public void NativeAds(Activity activity, int AdsType, String Id, MyCallback _myCallback) {
        this.myCallback = _myCallback;
        switch (AdsType) {
            case 1:
                FbNative(activity, Id);
                break;
            case 2:
                GoogleNative(activity, Id);
                break;

            case 3:
                // The id goes to the SDK's init rather than to the ad itself, and the SDK's splash
                // ad is turned off before the native ad loads.
                StartAppSDK.init(activity, Id, true);
                StartAppAd.disableSplash();
                StartNative(activity);
                break;

            default:
                if (myCallback != null)
                    myCallback.callbackCallFail("");
                break;
        }
    }

    private void FbNative(final Activity activity, String Id) {
        final NativeAd nativeAd = new NativeAd(activity, Id);
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Unlike the success path, the callback stays set after a failure; the message is
                // also logged under the tag "add".
                if (myCallback != null)
                    myCallback.callbackCallFail(adError.getErrorMessage());
                Log.e("add", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // As in BannerView, success is one-shot.
                if (myCallback != null) {
                    // NativeAdView.render builds the whole ad view from the loaded ad, so the
                    // caller gets a finished view rather than the raw ad.
                    myCallback.callbackCallSuccess(NativeAdView.render(activity, nativeAd));
                    myCallback = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }

    private void GoogleNative(Activity activity, String Id) {
        final NativeExpressAdView adView = new NativeExpressAdView(activity);
        // The express ad is fixed at the medium rectangle size, 300 by 250 dp.
        adView.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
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
                if (myCallback != null) {
                    // The library's error code is passed as its decimal string, so code 1 becomes
                    // "1", which the tests expect for an empty unit id. The view is destroyed
                    // because it is not handed to the caller.
                    myCallback.callbackCallFail(String.valueOf(errorCode));
                    adView.destroy();
                    myCallback = null;
                }
            }
        });
        // The listener is set before loadAd, so no answer can arrive before it is in place.
        adView.loadAd(new AdRequest.Builder().build());
    }

    private void StartNative(final Activity activity) {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(activity);
        nativeAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                if (myCallback != null) {
                    TextView adView = new TextView(activity);
                    // Only the first native ad's title is shown, as plain text in a TextView.
                    // get(0) relies on the received list being non-empty.
                    adView.setText(nativeAd.getNativeAds().get(0).getTitle());
                    myCallback.callbackCallSuccess(adView);
                    myCallback = null;
                }
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // As in the Facebook path, a failure leaves the callback set.
                if (myCallback != null)
                    myCallback.callbackCallFail(ad.getErrorMessage());
            }
        });
    }
}
