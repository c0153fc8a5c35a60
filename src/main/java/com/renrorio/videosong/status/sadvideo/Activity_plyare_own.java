/*
 * Plays one downloaded video. It points the player at the file Activity_own left in its static
 * share_file and starts at once, lets the player take back presses first, and releases every
 * player when paused.
 */
package com.renrorio.videosong.status.sadvideo;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.jzvd.JZVideoPlayer;

import com.renrorio.videosong.status.sadvideo.CustomView.MyJZVideoPlayerStandard;

/**
 * Plays the downloaded file that Activity_own handed over in share_file.
 */
public class Activity_plyare_own extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plyare_own);

        MyJZVideoPlayerStandard myJZVideoPlayerStandard = findViewById(R.id.videoplayer);
        myJZVideoPlayerStandard.setUp(Uri.fromFile(Activity_own.share_file).toString(), 0, "");
        myJZVideoPlayerStandard.startVideo();
    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Releasing on pause stops playback when the screen is left. Because only onCreate starts
        // the video, returning to the screen does not resume it.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }
}
