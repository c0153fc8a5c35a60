/*
 * Lists the files in the app's download folder on external storage, newest first, in a
 * single-column list. It shows a label instead when nothing is found, and loads a banner ad into
 * the top container. Tapping a row puts the file in the static share_file and then starts
 * Activity_plyare_own. Rows whose names contain ".mp4" get a small video thumbnail.
 */
package com.renrorio.videosong.status.sadvideo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnotia.adslib.BannerView;
import com.renrorio.videosong.status.sadvideo.model.Comman;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class Activity_own extends AppCompatActivity {
    RecyclerView PhoneVideoList;
    File[] files;
    File[] filesTemp;
    /**
     * Static, so the file chosen by a row tap can be read after the next activity starts.
     */
    public static File share_file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own);
        System.gc();
        bannerads();
        TextView txt_label = findViewById(R.id.txt_lable);
        PhoneVideoList = findViewById(R.id.PhoneVideoList);
        File f;

        // For an app name of "X", this is the external storage root followed by "/X/download".
        String path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/download";
        Log.d("Files", "Path: " + path);

        try {
            f = new File(path);
            // listFiles returns null when the folder does not exist. The next line then throws,
            // the catch swallows it, and files stays null, so the empty label is shown below.
            files = f.listFiles();
            filesTemp = new File[files.length];
            Log.d("Files", "Size: " + files.length);

            int i;

            for (i = 0; i < files.length; i++) {
                Log.d("Files", "FileName:" + files[i].getName());
            }

            // newest entries first: listFiles gives no set order, so the files are sorted oldest
            // first and then reversed.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            // For files sorted as [old, mid, new], the loop fills filesTemp as [new, mid, old].
            int k = 0;
            // filesTemp has the same length as files, so every slot is filled.
            for (i = files.length - 1; i >= 0; i--) {
                filesTemp[k] = files[i];
                k++;
            }
        } catch (Exception e) {
        }
        // The label is shown both when the folder is missing (files is null) and when it is empty
        // (length 0).
        if (files == null || files.length <= 0) {
            txt_label.setVisibility(View.VISIBLE);
        } else {
            // The field is repointed to the reversed array, so files and the adapter's data hold
            // the same newest-first order.
            files = filesTemp;
            txt_label.setVisibility(View.GONE);
            PhoneVideoList.setLayoutManager(new GridLayoutManager(this, 1));
            MyRecyclerViewAdapter adapter = new MyRecyclerViewAdapter(this, filesTemp);
            PhoneVideoList.setAdapter(adapter);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * The adapter keeps the array it is given, with no copy, and each row's position indexes
     * straight into it.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private LayoutInflater mInflater;
        private File[] mData;

        // data is passed into the constructor
        MyRecyclerViewAdapter(Context context, File[] data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;

        }

        // inflates the row layout from xml when needed
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent,
                                             int viewType) {
            View view = mInflater.inflate(R.layout.adapterhome, parent, false);
            return new ViewHolder(view);
        }

        // binds the data to textview in each row
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            // Names containing ".mp4" get a thumbnail. Other rows get their name and no image, so a
            // recycled holder shows nothing of another file.
            if (mData[position].getName().contains(".mp4")) {
                try {
                    holder.myTextView.setText(mData[position].getName());
                    Uri uri = Uri.fromFile(mData[position]);
                    // createVideoThumbnail can return null for a file it cannot decode, and in
                    // that case the row shows no image.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri.getPath(), MediaStore.Images.Thumbnails.MICRO_KIND);
                    holder.img_data.setImageBitmap(bitmap);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                holder.myTextView.setText(mData[position].getName());
                holder.img_data.setImageBitmap(null);
            }

            // The click handler uses the position from this bind, and share_file is set before the
            // activity starts so the new screen can find the file.
            holder.rl_main_click.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share_file = mData[position];

                    Intent i = new Intent(getApplicationContext(), Activity_plyare_own.class);
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.length;
        }


        /**
         * Every row hides its download control, because these files are already on the device.
         */
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView myTextView;
            ImageView img_data;
            RelativeLayout rl_main_click;
            RelativeLayout rl_download;

            ViewHolder(View itemView) {
                super(itemView);
                myTextView = itemView.findViewById(R.id.txt_name);
                rl_main_click = itemView.findViewById(R.id.rl_main_click);
                rl_download = itemView.findViewById(R.id.rl_download);
                img_data = itemView.findViewById(R.id.img);

                rl_download.setVisibility(View.GONE);


            }

            @Override
            public void onClick(View view) {
            }
        }


    }

    /**
     * Every banner entry with account type "2" overwrites the shared banner id, type and size, so
     * the last match wins. If nothing matches, the values already held in Comman are used.
     */
    private void bannerads() {


        for (int i = 0; i < Comman.arrayAds.size(); i++) {
            if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Banner")) {
                if (Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("2")) {
                    Comman.Banner_Ads_id = Comman.arrayAds.get(i).getAdsId();
                    Comman.Banner_Account_Type = Integer.parseInt(Comman.arrayAds.get(i).getAccountType());
                    // The size is stored as a string and must parse as an int, or Integer.parseInt
                    // throws.
                    Comman.Banner_Ads_Size = Integer.parseInt(Comman.arrayAds.get(i).getAdsSize());
                }
            }
        }

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        BannerView.getInstance().BannerAds(Activity_own.this, Comman.Banner_Account_Type, Comman.Banner_Ads_Size, Comman.Banner_Ads_id, new BannerView.MyCallback() {
            @Override
            public void callbackCallSuccess(View viewAds) {

                adContainer.removeAllViews();
                adContainer.addView(viewAds);
            }

            // A failure is only logged, and the container is left exactly as it was.
            @Override
            public void callbackCallFail(String error) {
                Log.d("error", error);
            }

            @Override
            public void callbackCallClose() {

            }
        });


    }
}
