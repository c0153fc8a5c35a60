package com.renrorio.videosong.status.sadvideo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.time.Duration;

import mediahost.MediaHostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void splashOpensHome() throws Exception {
        MediaHostServer server = new MediaHostServer(new File("stubs/mediahost"));
        server.start();
        ActivityController<Splashscreen> c = Robolectric.buildActivity(Splashscreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(c.get()).getNextStartedActivity();
        }
        assertNotNull(next);
        System.out.println("ads: " + com.renrorio.videosong.status.sadvideo.model.Comman.arrayAds.size());
        server.stop();
    }
}
