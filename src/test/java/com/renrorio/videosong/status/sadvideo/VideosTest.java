/*
 * Exercises the video list, the player, downloads, sharing and the My Videos screen under
 * Robolectric. A local MediaHostServer serves the category JSON, thumbnails and clips under HOST.
 * setUp seeds the static Activity_video_list.video_array with two items, Sad Song and a name
 * beginning with "../", and fixes the download folder under external storage. Player tests pick an
 * item through the position extra. Files written with saved act as earlier downloads, which the
 * download, share and My Videos code then finds by name.
 */
package com.renrorio.videosong.status.sadvideo;

import static com.renrorio.videosong.status.sadvideo.Harness.ad;
import static com.renrorio.videosong.status.sadvideo.Harness.nextStarted;
import static com.renrorio.videosong.status.sadvideo.Harness.until;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import com.renrorio.videosong.status.sadvideo.CustomView.MyJZVideoPlayerStandard;
import com.renrorio.videosong.status.sadvideo.model.Comman;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import mediahost.MediaHostServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /**
     * Base URL for every item built here; item puts clips under videos/ and thumbnails under
     * thumbnails/, and JSONParser is called against the same host.
     */
    private static final String HOST = "http://media-host.example/videocollection/";
    private MediaHostServer server;
    private File folder;

    @Before
    public void setUp() throws Exception {
        Harness.reset();
        server = Harness.server();
        // The folder that downloads are written to and that My Videos lists; it may not exist
        // until saved or a download creates it.
        folder = new File(Environment.getExternalStorageDirectory(), "Sad Video Status/download");
        // The URL keeps the encoded space; the download test compares the saved file with
        // stubs/mediahost/videos/sad song.mp4.
        Activity_video_list.video_array.add(item("Sad Song", "sad%20song.mp4", "sad_song.png"));
        // Position 1: a name that climbs out of a directory, used to check where a download of it
        // lands.
        Activity_video_list.video_array.add(item("../escape", "broken_heart.mp4", "broken_heart.png"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static Item item(String name, String video, String image) {
        Item item = new Item();
        item.setName(name);
        item.setUrl(HOST + "videos/" + video);
        item.setImage(HOST + "thumbnails/" + image);
        return item;
    }

    private static Activity_video_list list() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_video_list.class).putExtra("title", "Latest");
        // setup runs create, start and resume, so the list's fetch is already under way when this
        // returns.
        return Robolectric.buildActivity(Activity_video_list.class, intent).setup().get();
    }

    /**
     * Returns the controller rather than the activity so a test can drive later lifecycle steps,
     * as pause is driven on back.
     */
    private static ActivityController<Activity_Player> player(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Player.class)
                .putExtra("position", position).putExtra("title", "Latest");
        return Robolectric.buildActivity(Activity_Player.class, intent).setup();
    }

    /**
     * A RecyclerView attaches rows only during layout, so it is measured and laid out at 480 x 800
     * px before getChildAt. The row index counts attached children, which matches adapter
     * positions while the list is unscrolled.
     */
    private static View laidOut(RecyclerView recyclerView, int row) {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        return recyclerView.getChildAt(row);
    }

    private static MyJZVideoPlayerStandard video(android.app.Activity activity) {
        return activity.findViewById(R.id.videoplayer);
    }

    /**
     * Creates the folder if needed and writes the name's own bytes, so a non-empty file exists
     * under exactly that name.
     */
    private File saved(String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        return file;
    }

    @Test
    public void listShowsTheLatestVideosWithABannerAndNativeAdRows() throws Exception {
        // With one Native and one Banner entry, the fetched ten videos plus two ad rows give 12
        // rows.
        Comman.arrayAds.add(ad("Native", "native-id", "2", "0"));
        Comman.arrayAds.add(ad("Banner", "banner-id", "2", "1"));
        Activity_video_list list = list();
        until(() -> Activity_video_list.video_array.size() == 12);

        ArrayList<Object> rows = Activity_video_list.video_array;
        assertEquals(HOST + "videos/sad%20song.mp4", ((Item) rows.get(0)).getUrl());
        // Rows 5 and 10 are View instances and the rest are Items: rows 0 to 4, 6 to 9 and 11 hold
        // the ten served videos.
        for (int i = 0; i < rows.size(); i++)
            assertEquals("row " + i, i == 5 || i == 10, rows.get(i) instanceof View);
        View first = laidOut((RecyclerView) list.findViewById(R.id.rl_list), 0);
        assertEquals("Sad Song", ((TextView) first.findViewById(R.id.txt_name)).getText().toString());
        until(() -> ((ImageView) first.findViewById(R.id.img)).getDrawable() != null);
        // The Banner entry fills banner_container with exactly one ad view.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.banner_container)).getChildCount());

        // The one ad view moves to whichever ad row is bound last.
        RecyclerView.Adapter adapter = ((RecyclerView) list.findViewById(R.id.rl_list)).getAdapter();
        for (int row : new int[] {5, 10}) {
            // Holders are created and bound by hand, so each ad row is bound in turn and its
            // nativeAds container can be checked right away.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list.findViewById(R.id.rl_list), adapter.getItemViewType(row));
            adapter.bindViewHolder(holder, row);
            assertEquals(rows.get(row), ((ViewGroup) holder.itemView.findViewById(R.id.nativeAds)).getChildAt(0));
        }

        // A second fetch, as a reopened screen starts, leaves the shown rows alone until it lands.
        Object shownAd = rows.get(5);
        // Only create runs, which is enough to start the second fetch. The sleep gives that fetch
        // time to begin, and the count must still be 12. A different object at row 5 then shows
        // that the new results replaced the rows at once.
        Robolectric.buildActivity(Activity_video_list.class, list.getIntent()).create();
        Thread.sleep(500);
        assertEquals(12, rows.size());
        until(() -> rows.size() == 12 && rows.get(5) != shownAd);
    }

    @Test
    public void listWithTheServerDownStaysEmpty() throws Exception {
        server.stop();
        Activity_video_list list = list();
        // Stopping the server makes the fetch fail; the progress bar is still hidden and the
        // adapter holds no rows.
        until(() -> list.findViewById(R.id.rl_progressbar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rl_list)).getAdapter().getItemCount());
    }

    @Test
    public void jsonParserAnswersNullForAnErrorOrANonJsonBody() {
        ArrayList<BasicNameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("cat", "Latest"));
        // A POST to a path the server lacks and a GET of a PNG both give null, while the category
        // POST for Latest parses to a 10-element array.
        assertNull(new JSONParser().makeHttpRequest(HOST + "missing.php", "POST", new ArrayList(params)));
        assertNull(new JSONParser().makeHttpRequest(HOST + "thumbnails/sad_song.png", "GET", new ArrayList()));
        assertEquals(10, new JSONParser().makeHttpRequest(HOST + "getvdobycategoryt.php", "POST", new ArrayList(params)).length());
    }

    @Test
    public void rowTapShowsAnInterstitialThenOpensThePlayer() throws Exception {
        Activity_video_list list = list();
        until(() -> list.findViewById(R.id.rl_progressbar).getVisibility() == View.GONE);
        // Row 1 is tapped, so the player intent must carry position 1 and the list's title,
        // Latest.
        laidOut((RecyclerView) list.findViewById(R.id.rl_list), 1).findViewById(R.id.rl_main_click).performClick();

        Intent player = nextStarted();
        assertEquals(Activity_Player.class.getName(), player.getComponent().getClassName());
        assertEquals(1, player.getIntExtra("position", -1));
        assertEquals("Latest", player.getStringExtra("title"));
    }

    @Test
    public void playerStreamsTheVideoUnderItsThumbnailAndReleasesItOnBack() throws Exception {
        // A Native entry on account 1, which fills the player's banner_container with one view.
        Comman.arrayAds.add(ad("Native", "native-id", "1", "0"));
        ActivityController<Activity_Player> controller = player(0);
        Activity_Player player = controller.get();
        MyJZVideoPlayerStandard video = video(player);
        String url = HOST + "videos/sad%20song.mp4";
        // Creating the player hands the item's URL to JZMediaManager, and the player stays
        // preparing until a surface exists.
        assertEquals(url, JZMediaManager.getCurrentDataSource());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video.currentState);
        assertEquals("Sad Song", ((TextView) player.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("Latest", ((TextView) player.findViewById(R.id.txt_title)).getText().toString());
        until(() -> video.thumbImageView.getDrawable() != null);
        until(() -> ((ViewGroup) player.findViewById(R.id.banner_container)).getChildCount() == 1);
        // The served clip as a real player takes it: its first frame renders 1 ms into playback.
        ShadowMediaPlayer.MediaInfo clip = new ShadowMediaPlayer.MediaInfo(60000, 0);
        clip.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), clip);
        // Giving the media manager a surface lets playback go ahead. The rendering-start info
        // scheduled 1 ms in moves the player to playing, which hides the thumbnail.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 480, 220);
        until(() -> video.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(View.INVISIBLE, video.thumbImageView.getVisibility());

        // Back finishes the activity, and the pause that follows returns the player to its normal
        // state.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        controller.pause();
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
    }

    @Test
    public void downloadSavesTheServedVideoThenOpensMyVideos() throws Exception {
        Activity_Player player = player(0).get();
        // The first tap downloads: a ProgressDialog shows until the Download Completed toast, and
        // the saved bytes must equal the served file.
        player.findViewById(R.id.img_download).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        until(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/mediahost/videos/sad song.mp4")),
                Files.readAllBytes(new File(folder, "Sad Song.mp4").toPath()));

        // The file now exists, so a second tap opens My Videos instead of downloading again.
        player.findViewById(R.id.img_download).performClick();
        assertEquals(Activity_own.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void downloadThatFailsSaysSoAndKeepsNoFile() throws Exception {
        // Added at position 2 after the two setUp items; the server has no lost.mp4, so this
        // download fails.
        Activity_video_list.video_array.add(item("Lost", "lost.mp4", "sad_song.png"));
        player(2).get().findViewById(R.id.img_download).performClick();
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // A failed download must leave no partial file behind.
        assertFalse(new File(folder, "Lost.mp4").exists());
    }

    @Test
    public void downloadSkipsANameMatchInAnyCaseAndATitleThatLeavesTheFolder() throws Exception {
        // The existing file differs from Sad Song only in case, yet it counts as a match: the tap
        // opens My Videos and shows no toast.
        saved("SAD SONG.mp4");
        player(0).get().findViewById(R.id.img_download).performClick();
        assertEquals(Activity_own.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The "../escape" name still downloads, but nothing named escape.mp4 may appear in the
        // folder's parent.
        player(1).get().findViewById(R.id.img_download).performClick();
        until(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(folder.getParentFile(), "escape.mp4").exists());
    }

    @Test
    public void shareSendsTheSavedFileThroughTheProvider() throws Exception {
        saved("Sad Song.mp4");
        // Share needs the file that saved wrote; it is sent through a chooser titled Send via.
        player(0).get().findViewById(R.id.share_other).performClick();

        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.renrorio.videosong.status.sadvideo.provider", stream.getAuthority());
        // The stream URI is a provider URI under this app's authority. Its path is the file's
        // place under external storage, prefixed by the provider's external root.
        assertEquals("/external/Sad Video Status/download/Sad Song.mp4", stream.getPath());
    }

    @Test
    public void whatsAppGetsTheFileDownloadedFirstAndNothingWhenItIsAbsent() throws Exception {
        Activity_Player player = player(0).get();
        // The file is missing here, so the WhatsApp tap downloads it first and then sends
        // ACTION_SEND to the com.whatsapp package.
        player.findViewById(R.id.img_whats_share).performClick();

        Intent send = nextStarted();
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(new File(folder, "Sad Song.mp4").isFile());

        // With checkActivities(true) and no WhatsApp activity registered, the send cannot resolve,
        // and nothing is started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        player.findViewById(R.id.img_whats_share).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void myVideosListsNewestFirstOrShowsTheEmptyLabel() throws Exception {
        Activity_own empty = Robolectric.setupActivity(Activity_own.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.txt_lable).getVisibility());

        // New gets the later modification time, so newest-first order puts it in row 0 even though
        // Old is written after it.
        saved("New.mp4").setLastModified(2000000);
        saved("Old.mp4").setLastModified(1000000);
        Activity_own own = Robolectric.setupActivity(Activity_own.class);
        assertEquals(View.GONE, own.findViewById(R.id.txt_lable).getVisibility());
        View first = laidOut((RecyclerView) own.findViewById(R.id.PhoneVideoList), 0);
        assertEquals("New.mp4", ((TextView) first.findViewById(R.id.txt_name)).getText().toString());
    }

    @Test
    public void myVideosRowPlaysThatFile() throws Exception {
        File file = saved("Mine.mp4");
        Activity_own own = Robolectric.setupActivity(Activity_own.class);
        laidOut((RecyclerView) own.findViewById(R.id.PhoneVideoList), 0).findViewById(R.id.rl_main_click).performClick();

        Intent play = nextStarted();
        assertEquals(Activity_plyare_own.class.getName(), play.getComponent().getClassName());
        // The row's intent is fed back into the player to check that it plays the saved file's
        // file: URI and starts out preparing.
        Activity_plyare_own player = Robolectric.buildActivity(Activity_plyare_own.class, play).setup().get();
        assertEquals(Uri.fromFile(file).toString(), JZMediaManager.getCurrentDataSource());
        assertEquals(JZVideoPlayer.CURRENT_STATE_PREPARING, video(player).currentState);
    }
}
