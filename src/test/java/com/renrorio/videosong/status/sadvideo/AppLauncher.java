package com.renrorio.videosong.status.sadvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import mediahost.MediaHostServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, under Robolectric against the server stand-in, and prints
 * each screen it reaches until the home screen. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        MediaHostServer server = Harness.server();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (true) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            if (screen instanceof Activity_home)
                break;
            intent = Harness.nextStarted();
        }
        server.stop();
    }
}
