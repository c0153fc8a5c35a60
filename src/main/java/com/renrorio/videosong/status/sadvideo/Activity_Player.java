/*
 * Plays one video picked by index from the shared list Activity_video_list.video_array and offers
 * three actions on it: download, share through the system chooser, and share straight to WhatsApp.
 * Each action button lists the app's download folder on external storage and looks for an .mp4
 * whose name, without the extension, matches the shown title ignoring case. When nothing matches,
 * the button starts DownloadFileFromURL instead. The field task records which button started a
 * download, so onPostExecute can finish the matching action once the file is written. On create, a
 * native ad is also requested into banner_container, and all playback is released when the
 * activity pauses.
 */
package com.renrorio.videosong.status.sadvideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.jalnotia.adslib.NativeView;
import com.renrorio.videosong.status.sadvideo.CustomView.MyJZVideoPlayerStandard;
import com.renrorio.videosong.status.sadvideo.model.Comman;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class Activity_Player extends AppCompatActivity {

    /**
     * Copy of the shared video list taken in onCreate; each element is cast to Item, so any other
     * type there fails with a ClassCastException.
     */
    ArrayList<Object> array_in_main = new ArrayList<>();
    /**
     * The same list with the playing entry removed by index, so with 5 items and position 2 it
     * holds the other 4 in their original order.
     */
    ArrayList<Object> temp_array_in_main = new ArrayList<>();
    TextView txt_name;
    String video_url;
    String url_download = "";
    String title;
    String filepath = "";
    MyJZVideoPlayerStandard myJZVideoPlayerStandard;
    /**
     * 0 means download, 1 means share through the chooser and 2 means share to WhatsApp. It is
     * read when a download finishes, so it must be set before execute and holds whatever the last
     * click set.
     */
    int task = 0;
    int pos = 0;
    /**
     * Existing file matched by a share click and handed to FileProvider; if several names match,
     * it holds the last one in listing order.
     */
    File fileName = null;
    /**
     * Listing of the download folder, refreshed on each click; File.listFiles returns null when
     * the folder is missing or unreadable.
     */
    File[] files;
    private ProgressDialog pDialog;
    RelativeLayout rl_progressbar;
    /**
     * Used as EXTRA_SUBJECT for the WhatsApp share, both for a file found on disk and for one just
     * downloaded.
     */
    public static final String subject = "Download Videos for WhatsApp status";
    public static final String text = "Download Videos for WhatsApp status\nhttps://link.example/share";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity__player);

        NativeAds();
        ImageView img_download = findViewById(R.id.img_download);
        ImageView img_whats_up = findViewById(R.id.img_whats_share);
        ImageView img_share = findViewById(R.id.share_other);
        rl_progressbar = findViewById(R.id.rl_progressbar);

        txt_name = findViewById(R.id.txt_name);
        TextView txt_title = findViewById(R.id.txt_title);

        Utility.calculateNoOfColumns(getApplicationContext());

        String title_name = getIntent().getStringExtra("title");

        txt_title.setText(title_name);
        array_in_main.clear();

        // The list is filled elsewhere before this activity starts; the "position" extra, 0 by
        // default, must be inside its bounds or get throws.
        array_in_main.addAll(Activity_video_list.video_array);

        int position = getIntent().getIntExtra("position", 0);

        Item item = (Item) array_in_main.get(position);

        video_url = item.getUrl();
        // Only spaces are encoded, so "sad song.mp4" becomes "sad%20song.mp4" before it reaches
        // the player and the downloader.
        video_url = video_url.replace(" ", "%20");
        url_download = video_url;
        title = item.getName();

        myJZVideoPlayerStandard = findViewById(R.id.videoplayer);

        // The player is set up with an empty title, its thumbnail is filled by Picasso at 400x400
        // centre-cropped, and then playback starts right away.
        myJZVideoPlayerStandard.setUp(video_url
                , 0, "");
        Picasso.with(this)
                .load(item.getImage())
                .resize(400, 400)
                .centerCrop()
                .into(myJZVideoPlayerStandard.thumbImageView);
        myJZVideoPlayerStandard.startVideo();

        // The shown name is the key everywhere else: clicks compare file names with it and
        // downloads are named after it.
        txt_name.setText(item.getName());

        temp_array_in_main.addAll(array_in_main);
        temp_array_in_main.remove(position);

        Utility.calculateNoOfColumns(getApplicationContext());

        // The same folder path is built by all three click handlers and by the downloader; they
        // must agree, or a downloaded file is never found again.
        String path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/download";
        Log.d("Files", "Path: " + path);
        // At startup the listing is only logged. A missing folder gives null, files.length then
        // throws a NullPointerException, the empty catch swallows it, and files stays null.
        try {
            File f = new File(path);
            files = f.listFiles();

            Log.d("Files", "Size: " + files.length);

            for (int i = 0; i < files.length; i++) {
                String name = files[i].getName();
                name = name.replace(".mp4", "");
                Log.d("Files", "FileName:" + name);

            }
        } catch (Exception e) {

        }
        img_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/download";
                Log.d("Files", "Path: " + path);
                try {
                    // Reset first, so a failed listing leaves null rather than the previous
                    // click's listing.
                    files = null;
                    File f = new File(path);
                    files = f.listFiles();

                    Log.d("Files", "Size: " + files.length);
                } catch (Exception e) {

                }

                myJZVideoPlayerStandard.changeUiToPauseShow();
                myJZVideoPlayerStandard.changeUiToPauseClear();

                // Set before any download starts so onPostExecute only shows a toast.
                task = 0;
                boolean flag = false;
                if (files != null) {
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            String name = files[i].getName();
                            name = name.replace(".mp4", "");
                            // The extension is removed case-sensitively, but the compare ignores
                            // case. "Sad Song.mp4" becomes "Sad Song" and matches the title "sad
                            // song", while "Sad Song.MP4" keeps its extension and does not match.
                            if (name.equalsIgnoreCase(txt_name.getText().toString())) {
                                flag = true;
                            }
                        }
                        // Already on disk: opens Activity_own instead of downloading again.
                        if (flag) {
                            startActivity(new Intent(getApplicationContext(), Activity_own.class));
                        } else {
                            // A null listing, an empty folder and a folder without a match all
                            // lead to the same download.
                            new DownloadFileFromURL().execute(video_url);
                        }
                    } else {
                        new DownloadFileFromURL().execute(video_url);
                    }
                } else {
                    new DownloadFileFromURL().execute(video_url);
                }
            }
        });

        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the listing, so a download started here ends in the chooser share.
                task = 1;
                String path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/download";
                Log.d("Files", "Path: " + path);
                try {
                    files = null;
                    File f = new File(path);
                    files = f.listFiles();

                    Log.d("Files", "Size: " + files.length);
                } catch (Exception e) {

                }

                myJZVideoPlayerStandard.changeUiToPauseShow();
                myJZVideoPlayerStandard.changeUiToPauseClear();

                boolean flag = false;
                if (files != null) {
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            String name = files[i].getName();
                            name = name.replace(".mp4", "");
                            if (name.equalsIgnoreCase(txt_name.getText().toString())) {
                                fileName = files[i];
                                flag = true;
                            }
                        }
                        if (flag) {
                            // The authority must match a FileProvider declared for the app, or
                            // getUriForFile throws IllegalArgumentException.
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.renrorio.videosong.status.sadvideo.provider", fileName);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("video/mp4");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "Video");
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            startActivity(Intent.createChooser(intent, "Send via"));
                        } else {
                            new DownloadFileFromURL().execute(video_url);
                        }
                    } else {
                        new DownloadFileFromURL().execute(video_url);
                    }
                } else {
                    new DownloadFileFromURL().execute(video_url);
                }
            }
        });

        img_whats_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Value 2 sends the downloaded file to WhatsApp in onPostExecute.
                task = 2;
                String path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/download";
                Log.d("Files", "Path: " + path);
                try {
                    files = null;
                    File f = new File(path);
                    files = f.listFiles();

                    Log.d("Files", "Size: " + files.length);
                } catch (Exception e) {

                }

                myJZVideoPlayerStandard.changeUiToPauseShow();
                myJZVideoPlayerStandard.changeUiToPauseClear();

                boolean flag = false;
                if (files != null) {
                    if (files.length > 0) {
                        for (int i = 0; i < files.length; i++) {
                            String name = files[i].getName();
                            name = name.replace(".mp4", "");
                            Log.e("Name", name);
                            if (name.equalsIgnoreCase(txt_name.getText().toString())) {
                                fileName = files[i];
                                flag = true;
                            }
                        }
                        if (flag) {
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.renrorio.videosong.status.sadvideo.provider", fileName);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            // Limits the send intent to the WhatsApp package, so no chooser
                            // appears.
                            intent.setPackage("com.whatsapp");
                            intent.setType("video/*");
                            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                            intent.putExtra(Intent.EXTRA_STREAM, uri);
                            // Starting an intent bound to a single package throws when that
                            // package is not installed; nothing is shared and a toast says why.
                            try {
                                startActivity(intent);
                            } catch (Exception e) {
                                Toast.makeText(Activity_Player.this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            new DownloadFileFromURL().execute(video_url);
                        }
                    } else {
                        new DownloadFileFromURL().execute(video_url);
                    }
                } else {
                    new DownloadFileFromURL().execute(video_url);
                }
            }
        });

        // An empty listener makes the overlay clickable, so taps on it are used up and do not
        // reach the views beneath.
        rl_progressbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player handled the press itself, for example by leaving
        // full screen; the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Releases every player so sound stops once the activity leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Takes the video URL, reports progress as a percentage string or null for an unknown length,
     * and returns null on success or the exception text on failure. file is set only once the
     * target path has passed the folder check.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        File file;
        /**
         * Each task builds its own dialog in onPreExecute and dismisses it in onPostExecute.
         */
        private ProgressDialog pDialog;

        /**
         * Before starting background thread
         * Show Progress Bar Dialog
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Horizontal bar from 0 to 100. The back key can close it, but a touch outside cannot.
            pDialog = new ProgressDialog(Activity_Player.this);
            pDialog.setMessage("Downloading file. Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setMax(100);
            pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            pDialog.setCanceledOnTouchOutside(false);
            pDialog.setCancelable(true);
            pDialog.show();
        }

        /**
         * Downloading file in background thread
         */
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            HttpURLConnection connection = null;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                connection = (HttpURLConnection) url.openConnection();
                // Asks for no compression, so the Content-Length matches the bytes read and the
                // percentage stays correct.
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // getting file length
                int lenghtOfFile = connection.getContentLength();

                // A length of -1 (a chunked answer) turns the bar indeterminate.
                if (lenghtOfFile <= 0)
                    publishProgress((String) null);

                // input stream to read file - with 8k buffer, from the connection asked above
                input = new BufferedInputStream(connection.getInputStream(), 8192);

                String path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/download";
                File myDir = new File(path);
                try {
                    myDir.mkdirs();
                } catch (Exception e) {
                    Toast.makeText(getBaseContext(), "error: " + e.getMessage(), Toast.LENGTH_LONG).show();
                }

                // The file is named after the shown title, so "Sad Song" becomes ".../download/Sad
                // Song.mp4" and a later click finds it by name.
                File target = new File(path, txt_name.getText().toString() + ".mp4");
                // A title such as "../x" resolves outside the folder and fails this prefix test.
                // The added separator also rejects a sibling folder like "download2". Returning
                // null here leaves file null.
                if (!target.getCanonicalPath().startsWith(myDir.getCanonicalPath() + File.separator)) {
                    input.close();
                    return null;
                }
                file = target;

                // Output stream to write file
                output = new FileOutputStream(file);

                // The buffer of 1024 bytes is refilled from the 8192-byte buffered stream. count
                // is the number of bytes actually read, which may be less than 1024 on the last
                // pass.
                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    // total is a long so total*100 cannot overflow on large files; 512000 of
                    // 2048000 bytes gives 51200000/2048000 = 25.
                    total += count;
                    // publishing the progress....
                    // After this onProgressUpdate will be called
                    if (lenghtOfFile > 0)
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));

                    // writing data to file
                    output.write(data, 0, count);
                }

                // flushing output
                output.flush();

                // closing streams
                output.close();
                input.close();

            } catch (Exception e) {
                // Any failure in connecting, reading or writing ends here, after some output may
                // already exist on disk.
                Log.e("Error: ", String.valueOf(e));
                // A partial file would be found as complete by the next click, so it goes; the
                // message tells onPostExecute that the download failed.
                if (file != null)
                    file.delete();
                file = null;
                return String.valueOf(e);
            } finally {
                // Runs on every path, so the streams are closed and the connection is dropped even
                // when an exception occurs.
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (Exception e) {
                    Log.e("Error: ", String.valueOf(e));
                }
                if (connection != null)
                    connection.disconnect();
            }

            // Reached on success, and also after a rejected target path, since that path returns
            // null earlier.
            return null;
        }

        /**
         * Updating progress bar
         */
        @Override
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage, or no percentage when the length is unknown
            if (progress[0] == null)
                pDialog.setIndeterminate(true);
            else
                pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        /**
         * After completing background task
         * Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String error) {
            // dismiss the dialog after the file was downloaded
            pDialog.dismiss();

            // A plain download only shows a toast, even when the title check above skipped the
            // write; a failed one shares nothing.
            if (error != null) {
                Toast.makeText(Activity_Player.this, "Download Failed", Toast.LENGTH_SHORT).show();
            } else if (task == 0) {
                Toast.makeText(Activity_Player.this, "Download Completed", Toast.LENGTH_SHORT).show();
            } else if (file != null) {
                // A non-null file means the download finished and was written, so the URI points
                // to a complete file.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.renrorio.videosong.status.sadvideo.provider", file);

                // Value 2 goes to WhatsApp only; any other value here is 1 and goes through the
                // chooser.
                if (task == 2) {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setPackage("com.whatsapp");
                    intent.setType("video/*");
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(Activity_Player.this, "WhatsApp is not installed", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/mp4");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Video");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(intent, "Send via"));
                }
            }
        }

    }


    private void NativeAds() {
        // Scans the ad list for entries of type "Native", ignoring case. The last match wins, and
        // if none matches, the earlier static values stay. parseInt throws if the account type is
        // not numeric.
        for (int i = 0; i < Comman.arrayAds.size(); i++) {
            if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Native")) {
                Comman.Native_Ads_id = Comman.arrayAds.get(i).getAdsId();
                Comman.Native_Account_Type = Integer.parseInt(Comman.arrayAds.get(i).getAccountType());
            }
        }
        final LinearLayout adContainer = findViewById(R.id.banner_container);
        // The ad library's NativeView is given the id and account type chosen above and reports
        // back through the callback.
        NativeView.getInstance().NativeAds(this, Comman.Native_Account_Type, Comman.Native_Ads_id, new NativeView.MyCallback() {
            @Override
            public void callbackCallSuccess(View view) {
                // Clearing first means a later success replaces the ad instead of stacking a
                // second one.
                adContainer.removeAllViews();
                adContainer.addView(view);
            }

            @Override
            public void callbackCallFail(String msg) {
                // A failed load is only logged, and the container keeps whatever it already held.
                Log.d("error",msg);
            }

            @Override
            public void callbackCallClose() {

            }
        });

    }
}
