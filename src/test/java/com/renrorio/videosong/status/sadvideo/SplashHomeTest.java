/*
 * Drives the splash and home screens under Robolectric against a local MediaHostServer, checking
 * which activity each step starts and what ends up in the static Comman ad settings. setUp calls
 * Harness.reset and then starts the server, and tearDown stops the server. Tests that need ads add
 * them to Comman.arrayAds before building the activity, because the screens read that list as they
 * are created. Results that arrive later, such as dialogs, ad views and finishing, are awaited
 * with Harness.until. Started intents are taken one at a time through Harness.nextStarted.
 */
package com.renrorio.videosong.status.sadvideo;

import static com.renrorio.videosong.status.sadvideo.Harness.ad;
import static com.renrorio.videosong.status.sadvideo.Harness.nextStarted;
import static com.renrorio.videosong.status.sadvideo.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.renrorio.videosong.status.sadvideo.model.Comman;

import mediahost.MediaHostServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SplashHomeTest {
    /**
     * Started in setUp and stopped in tearDown; the server-down test also stops it before building
     * the splash.
     */
    private MediaHostServer server;

    @Before
    public void setUp() throws Exception {
        // Runs ahead of starting the server because the Comman fields these tests read and change
        // are static, so they outlive a single test in the same JVM.
        Harness.reset();
        server = Harness.server();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Works only on explicit intents; an intent without a component would make getComponent return
     * null and this call throw.
     */
    private static String started(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void startLoadsTheAdSettingsOfApp23ThenOpensHome() throws Exception {
        Splashscreen splash = Robolectric.setupActivity(Splashscreen.class);

        // Building the splash is enough to start Activity_home and finish the splash, so both hold
        // right after setup.
        assertEquals(Activity_home.class.getName(), started(nextStarted()));
        assertTrue(splash.isFinishing());
        // The stand-in serves these only for app_id 23.
        assertEquals(4, Comman.arrayAds.size());
        // The first entry of the loaded settings is the banner one.
        assertEquals("banner-23", Comman.arrayAds.get(0).getAdsId());
    }

    @Test
    public void startWithTheServerDownStillOpensHome() throws Exception {
        // Stopped before the splash is built, so the settings request fails; the splash still
        // moves on to home and adds no ad entries.
        server.stop();
        Robolectric.setupActivity(Splashscreen.class);

        assertEquals(Activity_home.class.getName(), started(nextStarted()));
        assertTrue(Comman.arrayAds.isEmpty());
    }

    @Test
    public void offlineStartShowsTheDialogWhoseButtonsBackOutOrGoOn() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the splash show the No Internet Connection dialog instead of
        // opening home.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splashscreen splash = Robolectric.setupActivity(Splashscreen.class);
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Internet Connection", shadowOf(dialog).getTitle());
        assertEquals("Please check your internet connection and try again.", shadowOf(dialog).getMessage());

        // The positive button backs out: the splash finishes and starts nothing, which the null
        // next-started activity confirms.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        until(splash::isFinishing);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Robolectric.setupActivity(Splashscreen.class);
        // Waiting for a dialog other than the first keeps the clicks below off the dismissed one.
        until(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        // Connectivity is restored before the negative button is pressed, so going on now reaches
        // home.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(Activity_home.class.getName(), started(nextStarted()));
    }

    @Test
    public void homeAsksForStorageAndShowsTheLastNativeAdOrHidesItsBox() throws Exception {
        // The first Native entry has an empty id and the second has one; the home box shows the
        // ad, so a single child lands in banner_container.
        Comman.arrayAds.add(ad("Native", "", "2", "0"));
        Comman.arrayAds.add(ad("Native", "native-id", "2", "0"));
        Activity_home home = Robolectric.setupActivity(Activity_home.class);
        // Request code 1 is the storage permission request that home makes as it is created.
        assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
        View box = home.findViewById(R.id.banner_container);
        // The ad view is added later on the main looper, so the child count is awaited, not read
        // at once.
        until(() -> ((android.view.ViewGroup) box).getChildCount() == 1);
        assertEquals(View.VISIBLE, box.getVisibility());

        // With only the entry that has no id, the ad fails and its box goes.
        Comman.arrayAds.remove(1);
        // A fresh home reads the shortened list; its only Native entry has no id, so the load
        // fails and the box is hidden.
        View failedBox = Robolectric.setupActivity(Activity_home.class).findViewById(R.id.banner_container);
        until(() -> failedBox.getVisibility() == View.GONE);
    }

    @Test
    public void startAlternatesTheInterstitialAccountsThenOpensTheVideoList() throws Exception {
        // Two account-1 interstitials and one account-2 interstitial, so successive Start taps can
        // switch account types.
        Comman.arrayAds.add(ad("Interstitial", "fb-first", "1", "0"));
        Comman.arrayAds.add(ad("Interstitial", "fb-second", "1", "0"));
        Comman.arrayAds.add(ad("Interstitial", "google", "2", "0"));
        Activity_home home = Robolectric.setupActivity(Activity_home.class);

        home.findViewById(R.id.rl_start).performClick();
        // The first tap picks account type 1 with the first type-1 id, then opens the list titled
        // Sad Video Status.
        assertEquals(1, Comman.Interstitial_Account_Type);
        assertEquals("fb-first", Comman.Interstitial_Ads_id);
        Intent list = nextStarted();
        assertEquals(Activity_video_list.class.getName(), started(list));
        assertEquals("Sad Video Status", list.getStringExtra("title"));

        home.findViewById(R.id.rl_start).performClick();
        // The second tap switches to account type 2 and its google id, and still opens the list.
        assertEquals(2, Comman.Interstitial_Account_Type);
        assertEquals("google", Comman.Interstitial_Ads_id);
        assertEquals(Activity_video_list.class.getName(), started(nextStarted()));
    }

    @Test
    public void myVideosSharesTheAlternationThenOpensMyVideos() throws Exception {
        Comman.arrayAds.add(ad("Interstitial", "google", "2", "0"));
        // CountAds starts at 2; a My Videos tap moves it to 1 and picks the google interstitial
        // before opening Activity_own.
        Comman.CountAds = 2;
        Activity_home home = Robolectric.setupActivity(Activity_home.class);

        home.findViewById(R.id.rl_my_video).performClick();
        assertEquals(1, Comman.CountAds);
        assertEquals("google", Comman.Interstitial_Ads_id);
        assertEquals(Activity_own.class.getName(), started(nextStarted()));
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() throws Exception {
        Activity_home home = Robolectric.setupActivity(Activity_home.class);
        home.findViewById(R.id.rl_rate).performClick();
        // The default package manager lets the market: link through, so Rate opens it directly.
        assertEquals("market://details?id=com.renrorio.videosong.status.sadvideo", nextStarted().getDataString());

        // No store app: only a browser takes the link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        shadowOf(home.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(home.getPackageManager()).addIntentFilterForActivity(browser, web);
        home.findViewById(R.id.rl_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.renrorio.videosong.status.sadvideo",
                nextStarted().getDataString());
    }
}
