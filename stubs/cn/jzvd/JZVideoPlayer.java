/*
 * Stand-in for the JiaoZiVideoPlayer library's JZVideoPlayer, which no registry here serves: a
 * FrameLayout that plays through Android's VideoView. Only the members the app calls are here.
 */
package cn.jzvd;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

public abstract class JZVideoPlayer extends FrameLayout {
    /** The view that is playing now, released by releaseAllVideos. */
    static JZVideoPlayer currentPlayer;

    VideoView videoView;
    MediaController controller;
    String url;

    public JZVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JZVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    void init(Context context) {
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new MediaController(context);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                onStatePlaying();
            }
        });
    }

    /** The screen mode and objects (the title) are the library's; the stand-in plays the url. */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
    }

    public void startVideo() {
        releaseAllVideos();
        currentPlayer = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    /** Called once the video is prepared and playing. */
    protected void onStatePlaying() {
    }

    /** Pauses and shows the controls. */
    public void changeUiToPauseShow() {
        videoView.pause();
        controller.show(0);
    }

    /** Clears the controls of the paused player. */
    public void changeUiToPauseClear() {
        controller.hide();
    }

    /** True only when Back left a full screen player; nothing here enters full screen. */
    public static boolean backPress() {
        return false;
    }

    public static void releaseAllVideos() {
        if (currentPlayer != null) {
            currentPlayer.videoView.stopPlayback();
            currentPlayer = null;
        }
    }
}
