/*
 * Robolectric tests of the com.ap ads. ApBanner, the bottom-placed Ap360Banner and ApInterstitial
 * each load their ad. The tests check what is shown and the order in which a host's
 * ApEventsListener hears loaded, opened, a refused second load and closed. Harness.until runs the
 * main looper until the asynchronous load has answered, and nextStarted catches the activity that
 * a click starts.
 */
package com.ap;

import static com.renrorio.videosong.status.sadvideo.Harness.nextStarted;
import static com.renrorio.videosong.status.sadvideo.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ApTest {
    /**
     * setupActivity takes the activity through create, start and resume, so views placed in it are
     * attached to a window.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    /** A host app's listener, noting what it hears. */
    static class Events implements ApEventsListener {
        /**
         * Events are kept in arrival order, so the lists asserted at the end check order as well
         * as content.
         */
        final List<String> heard = new ArrayList<>();
        LoadedAdCallback loaded;

        @Override
        public void onLoaded(LoadedAdCallback callback) {
            // Kept so a test can show the ad when it chooses, as a host would.
            loaded = callback;
            heard.add("loaded");
        }

        @Override
        public void onOpened() {
            heard.add("opened");
        }

        @Override
        public void onClosed() {
            heard.add("closed");
        }

        @Override
        public void onFailed(String message) {
            heard.add("failed: " + message);
        }
    }

    /**
     * The banner is placed in the activity's content inside a FrameLayout, so it is attached and
     * laid out like a banner on a host screen.
     */
    private ApBanner placed() {
        ApBanner banner = new ApBanner(activity);
        FrameLayout layout = new FrameLayout(activity);
        layout.addView(banner);
        activity.setContentView(layout);
        return banner;
    }

    @Test
    public void apBannerShowsItsAdThenRefusesASecondLoadAndReleasesIt() throws Exception {
        ApBanner plain = placed();
        plain.load();
        // With no listener the ad shows itself once loaded, so one child appears without any
        // show() call.
        until(() -> plain.getChildCount() == 1);

        ApBanner banner = placed();
        Events events = new Events();
        banner.setEventsListener(events);
        banner.setSize(300, 250);
        banner.load();
        until(() -> events.loaded != null);
        // With a listener nothing is shown until the callback's show() is called.
        assertEquals(0, banner.getChildCount());
        events.loaded.show();
        View creative = banner.getChildAt(0);
        // setSize(300, 250) becomes the creative's layout size.
        assertEquals(250, creative.getLayoutParams().height);
        assertEquals(300, creative.getLayoutParams().width);
        // A second load while the ad is shown is refused with "Ad already active", as the heard
        // list confirms.
        banner.load();
        creative.performClick();
        // The clicked creative's tag becomes the data of the started VIEW intent.
        assertEquals("http://ads.example/click", nextStarted().getDataString());
        // destroy empties the banner and reports closed.
        banner.destroy();
        assertEquals(0, banner.getChildCount());
        assertEquals(Arrays.asList("loaded", "opened", "failed: Ad already active", "closed"), events.heard);
    }

    @Test
    public void apBannerBelow300x50TakesTheStandardSize() throws Exception {
        ApBanner banner = placed();
        // 49 is below the 300 by 50 minimum, so the standard 320 by 50 is used instead of the
        // asked size.
        banner.setSize(300, 49);
        banner.load();
        until(() -> banner.getChildCount() == 1);
        assertEquals(320, banner.getChildAt(0).getLayoutParams().width);
        assertEquals(50, banner.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void ap360BannerShowsAtTheBottomOfTheActivity() throws Exception {
        Ap360Banner banner = new Ap360Banner(activity, 50);
        Events events = new Events();
        banner.setEventsListener(events);
        banner.load();
        until(() -> events.loaded != null);
        events.loaded.show();
        banner.load();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // Laying out the content at 320 by 470 puts the 50-high banner at the bottom edge, with
        // its top at 470 - 50 = 420.
        content.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 320, 470);
        assertEquals(1, banner.adView.getChildCount());
        assertEquals(470, banner.adView.getBottom());
        assertEquals(420, banner.adView.getTop());
        banner.destroy();
        assertEquals(0, banner.adView.getChildCount());
        assertEquals(Arrays.asList("loaded", "opened", "failed: Ad already active", "closed"), events.heard);

        // A banner without a listener shows its ad by itself, as ApBanner does.
        Ap360Banner plain = new Ap360Banner(activity, 50);
        plain.load();
        until(() -> plain.adView.getChildCount() == 1);
    }

    @Test
    public void interstitialOpensClosesAndFailsOffline() throws Exception {
        ApInterstitial interstitial = new ApInterstitial(activity);
        Events events = new Events();
        interstitial.setEventsListener(events);
        interstitial.load();
        until(() -> events.loaded != null);
        events.loaded.show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Dismissing the dialog clears the held ad, so the same callback's show() afterwards opens
        // no new dialog and the latest dialog stays the dismissed one.
        dialog.dismiss();
        until(() -> events.heard.contains("closed"));
        assertNull(interstitial.adHolder);
        events.loaded.show();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("loaded", "opened", "closed"), events.heard);

        // With no active network the load fails with "No network connection", and no loaded event
        // is heard.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ApInterstitial offline = new ApInterstitial(activity);
        Events failed = new Events();
        offline.setEventsListener(failed);
        offline.load();
        until(() -> !failed.heard.isEmpty());
        assertEquals(Arrays.asList("failed: No network connection"), failed.heard);
    }
}
