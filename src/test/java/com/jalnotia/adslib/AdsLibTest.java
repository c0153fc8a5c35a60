/*
 * Robolectric tests of the ad libraries behind BannerView, InterstitialView and NativeView. For
 * each network number they check that a view of the expected size comes back, that an interstitial
 * dialog shows and then closes, and which failure message an unknown type or an empty id gives.
 * Each helper waits for its Heard to get an answer before the next call, since NativeView holds
 * only the newest callback.
 */
package com.jalnotia.adslib;

import static com.renrorio.videosong.status.sadvideo.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsLibTest {
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** Hears all three libraries' callbacks. */
    static class Heard implements BannerView.MyCallback, NativeView.MyCallback, InterstitialView.MyCallback {
        View view;
        String error;
        boolean closed;

        @Override
        public void callbackCallFail(String message) {
            error = message;
        }

        @Override
        public void callbackCallSuccess(View adView) {
            view = adView;
        }

        @Override
        public void callbackCallClose() {
            closed = true;
        }

        Heard answered() throws Exception {
            // Returns as soon as any of the three answers has arrived, or fails after
            // Harness.until's 10 seconds.
            until(() -> view != null || error != null || closed);
            return this;
        }
    }

    private Heard banner(int type, int size, String id) throws Exception {
        Heard heard = new Heard();
        BannerView.getInstance().BannerAds(activity, type, size, id, heard);
        return heard.answered();
    }

    private Heard nativeAd(int type, String id) throws Exception {
        Heard heard = new Heard();
        NativeView.getInstance().NativeAds(activity, type, id, heard);
        return heard.answered();
    }

    @Test
    public void bannerAdsHandBackABannerOfTheAskedSizeOrFail() throws Exception {
        // Size codes are checked only by their result: code 2 on the first network gives a 90-high
        // view, and code 4 on the second gives 300 by 250.
        assertEquals(90, banner(1, 2, "fb-id").view.getLayoutParams().height);
        View google = banner(2, 4, "google-id").view;
        assertEquals(300, google.getLayoutParams().width);
        assertEquals(250, google.getLayoutParams().height);
        assertTrue(banner(3, 1, "startapp-id").view instanceof Banner);

        // Failures differ by path: an unknown type gives an empty message, the first network
        // reports its own text, and the second its numeric code as a string.
        assertEquals("", banner(7, 1, "id").error);
        assertEquals("Empty placement id", banner(1, 1, "").error);
        assertEquals("1", banner(2, 1, "").error);
    }

    @Test
    public void interstitialShowsTheDialogThenClosesOrFails() throws Exception {
        for (int type = 1; type <= 3; type++) {
            Heard heard = new Heard();
            InterstitialView.getInstance().InterstitialAd(activity, type, "id-" + type, heard);
            // The dialog is up as soon as InterstitialAd returns, before any answer, and is gone
            // once closed is heard.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertTrue("type " + type, heard.answered().closed);
            assertFalse(dialog.isShowing());
        }

        Heard unknown = new Heard();
        InterstitialView.getInstance().InterstitialAd(activity, 9, "id", unknown);
        assertEquals("", unknown.answered().error);
        // The latest dialog is the last type's closed one unless a new one opened, so this shows
        // no dialog was left up for the unknown type.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        Heard noId = new Heard();
        InterstitialView.getInstance().InterstitialAd(activity, 2, "", noId);
        assertEquals("1", noId.answered().error);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void nativeAdsHandBackAnAdViewOrFail() throws Exception {
        // Every network returns some view; for the third it is the TextView holding the first ad's
        // title.
        for (int type = 1; type <= 3; type++)
            assertTrue("type " + type, nativeAd(type, "native-" + type).view != null);
        assertEquals("", nativeAd(5, "id").error);
        assertEquals("Empty placement id", nativeAd(1, "").error);
    }
}
