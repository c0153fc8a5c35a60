package com.renrorio.videosong.status.sadvideo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.renrorio.videosong.status.sadvideo.model.AdsidModel;
import com.renrorio.videosong.status.sadvideo.model.Comman;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.Callable;

import mediahost.MediaHostServer;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the server stand-in, the app's shared state, and waiting for work to land. */
public final class Harness {

    /** Starts the server stand-in; its start points the JVM's http proxy at it. */
    public static MediaHostServer server() throws Exception {
        MediaHostServer server = new MediaHostServer(new File("stubs/mediahost"));
        server.start();
        return server;
    }

    /** Clears the statics that the screens share, as a fresh process has them. */
    public static void reset() {
        Comman.arrayAds.clear();
        Comman.CountAds = 1;
        Activity_video_list.video_array.clear();
        // FileProvider keeps the roots it read, and each test has its own external storage.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static AdsidModel ad(String type, String id, String account, String size) {
        return new Gson().fromJson("{ads_type:'" + type + "',ads_id:'" + id + "',account_type:'" + account
                + "',ads_size:'" + size + "'}", AdsidModel.class);
    }

    /** Runs the main looper and its clock, letting background threads land, until the condition holds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        throw new AssertionError("not reached in 10 s");
    }

    public static Intent nextStarted() throws Exception {
        final Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
