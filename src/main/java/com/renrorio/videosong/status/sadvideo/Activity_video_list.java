/*
 * Shows a single-column list of videos fetched from a web service, with a banner ad at the bottom
 * and a native ad mixed into the rows, and opens the player when a row is tapped. onCreate starts
 * GetVideoList. Its background step turns the JSON reply into Item objects, and its onPostExecute
 * copies them into the static video_array, builds MyRecyclerViewAdapter over that same list and
 * then asks for a native ad. When the ad arrives, one View is inserted into video_array at several
 * positions and the adapter is told to refresh. Ad settings come from the static Comman.arrayAds,
 * and row taps alternate between two interstitial account types before Activity_Player starts.
 */
package com.renrorio.videosong.status.sadvideo;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnotia.adslib.BannerView;
import com.jalnotia.adslib.InterstitialView;
import com.jalnotia.adslib.NativeView;
import com.renrorio.videosong.status.sadvideo.model.Comman;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class Activity_video_list extends AppCompatActivity {
    RecyclerView recyclerView;
    MyRecyclerViewAdapter adapter;
    /**
     * Static and public, so it outlives this screen and can hold both Item rows and native ad
     * Views; each finished GetVideoList clears and refills it.
     */
    public static ArrayList<Object> video_array = new ArrayList<Object>();
    RelativeLayout rl_progressbar;
    View nativeAdView;
    /**
     * Taken from the launching Intent and passed on to Activity_Player with each tap.
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        rl_progressbar = findViewById(R.id.rl_progressbar);
        recyclerView = findViewById(R.id.rl_list);
        TextView txt_title = findViewById(R.id.txt_title);
        txt_title.setText(getIntent().getStringExtra("title"));
        title = getIntent().getStringExtra("title");
        // The fetch runs in the background and the adapter is only attached in onPostExecute, so
        // the list stays empty until then.
        new GetVideoList().execute();
        bannerads();
    }

    private void bannerads() {
        // There is no break, so when several entries have type "Banner" the last one wins; with
        // none, the values Comman already holds are used.
        for (int i = 0; i < Comman.arrayAds.size(); i++) {
            if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Banner")) {
                Comman.Banner_Ads_id = Comman.arrayAds.get(i).getAdsId();
                // Account type and size are stored as text; Integer.parseInt throws
                // NumberFormatException on non-numeric text, and nothing here catches it.
                Comman.Banner_Account_Type = Integer.parseInt(Comman.arrayAds.get(i).getAccountType());
                Comman.Banner_Ads_Size = Integer.parseInt(Comman.arrayAds.get(i).getAdsSize());
            }
        }

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        BannerView.getInstance().BannerAds(Activity_video_list.this,
                Comman.Banner_Account_Type,
                Comman.Banner_Ads_Size,
                Comman.Banner_Ads_id,
                new BannerView.MyCallback() {
                    @Override
                    public void callbackCallSuccess(View bannerView) {
                        // Clearing first means a later success callback replaces the shown banner
                        // instead of stacking a second one.
                        adContainer.removeAllViews();
                        adContainer.addView(bannerView);
                    }

                    @Override
                    public void callbackCallFail(String error) {
                        Log.d("error", error);
                    }

                    @Override
                    public void callbackCallClose() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Keeps a reference to the list it is given rather than a copy, so inserts made into
     * video_array appear once notifyDataSetChanged is called.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        final int VIEW_TYPE_ITEM = 0;
        final int VIEW_TYPE_LOADING = 1;
        final int VIEW_TYPE_Ads = 2;

        private ArrayList<Object> mData;
        private LayoutInflater mInflater;
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;
        private boolean isLoading;

        // data is passed into the constructor
        MyRecyclerViewAdapter(Context context, ArrayList<Object> data) {
            this.mInflater = LayoutInflater.from(context);
            this.mData = data;
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }


        public void setLoaded() {
            isLoading = false;
        }

        // null entries are loading rows, Views are native ads
        @Override
        public int getItemViewType(int position) {

            // An entry that is neither null, an Item nor a View keeps -1.
            int viewType = -1;
            if (mData.get(position) == null) {
                viewType = VIEW_TYPE_LOADING;
            } else {
                Object item = mData.get(position);
                if (item instanceof Item) {
                    viewType = VIEW_TYPE_ITEM;
                } else if (item instanceof View) {
                    viewType = VIEW_TYPE_Ads;
                }
            }
            return viewType;
        }

        // inflates the row layout from xml when needed
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            if (viewType == VIEW_TYPE_ITEM) {
                View itemView = mInflater.inflate(R.layout.adapterhome, parent, false);
                viewHolder = new ViewHolder(itemView);
            } else if (viewType == VIEW_TYPE_Ads) {
                View view = mInflater.inflate(R.layout.item_native_ad_list, parent, false);
                viewHolder = new NativeAdViewHolder(view);

            }
            return viewHolder;
        }

        // binds the data to the textview in each row
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
            if (holders instanceof ViewHolder) {

                Item item = (Item) mData.get(position);
                ViewHolder holder = (ViewHolder) holders;

                holder.myTextView.setText(item.getName());
                // Each bind sets a fresh listener that captures this row's position; that is the
                // adapter index, so it counts any ad rows inserted above it.
                holder.rl_main_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Comman.CountAds flips on each tap. With 1 it becomes 2 and an account
                        // type "1" interstitial is used; the next tap takes the else branch with
                        // account type "2" and sets it back to 1.
                        if (Comman.CountAds == 1) {
                            Comman.CountAds = 2;
                            // The first Interstitial entry with account type "1" supplies the id;
                            // if there is none, Interstitial_Ads_id keeps the value it already
                            // had.
                            for (int i = 0; i < Comman.arrayAds.size(); i++) {
                                if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial")) {
                                    if (Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("1")) {
                                        Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                                        Comman.Interstitial_Account_Type = 1;
                                        break;
                                    }
                                }
                            }
                            // Forced to 1 even when the search found nothing, so this branch
                            // always passes type 1.
                            Comman.Interstitial_Account_Type = 1;
                            InterstitialView.getInstance().InterstitialAd(Activity_video_list.this,
                                    Comman.Interstitial_Account_Type,
                                    Comman.Interstitial_Ads_id,
                                    new InterstitialView.MyCallback() {
                                        @Override
                                        public void callbackCallFail(String error) {
                                            // The player is opened both when the interstitial
                                            // fails and when it is closed, with the row position
                                            // and screen title as extras.
                                            Intent i = new Intent(getApplicationContext(), Activity_Player.class);
                                            i.putExtra("position", position);
                                            i.putExtra("title", title);
                                            startActivity(i);
                                        }

                                        @Override
                                        public void callbackCallClose() {
                                            Intent i = new Intent(getApplicationContext(), Activity_Player.class);
                                            i.putExtra("position", position);
                                            i.putExtra("title", title);
                                            startActivity(i);
                                        }
                                    });
                        } else {
                            Comman.CountAds = 1;
                            // Preset to 2 before the search so this branch passes type 2 even
                            // without a matching entry; without one, the earlier id is reused.
                            Comman.Interstitial_Account_Type = 2;
                            for (int i = 0; i < Comman.arrayAds.size(); i++) {
                                if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial")) {
                                    if (Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("2")) {
                                        Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                                        Comman.Interstitial_Account_Type = 2;
                                        break;
                                    }
                                }
                            }
                            InterstitialView.getInstance().InterstitialAd(Activity_video_list.this,
                                    Comman.Interstitial_Account_Type,
                                    Comman.Interstitial_Ads_id,
                                    new InterstitialView.MyCallback() {
                                        @Override
                                        public void callbackCallFail(String error) {
                                            Intent i = new Intent(getApplicationContext(), Activity_Player.class);
                                            i.putExtra("position", position);
                                            i.putExtra("title", title);
                                            startActivity(i);
                                        }

                                        @Override
                                        public void callbackCallClose() {
                                            Intent i = new Intent(getApplicationContext(), Activity_Player.class);
                                            i.putExtra("position", position);
                                            i.putExtra("title", title);
                                            startActivity(i);
                                        }
                                    });
                        }
                    }
                });

                // Only spaces are escaped. For example, "thumbs/a b.jpg" becomes
                // "thumbs/a%20b.jpg".
                final String imageUrl = item.getImage().replace(" ", "%20");

                // Picasso scales the thumbnail to 300 by 300 pixels and center-crops it; a failed
                // load is only logged with its URL.
                Picasso.with(getApplicationContext()).load(imageUrl).resize(300, 300).centerCrop().into(holder.img_data, new com.squareup.picasso.Callback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError() {
                        Log.e("error", imageUrl);
                    }
                });

            } else if (holders instanceof NativeAdViewHolder) {

                try {
                    // The same ad View object sits at every ad position, so it first leaves the row
                    // that showed it last; the catch keeps a failed cast from propagating out of
                    // binding.
                    final View nativeAd = (View) mData.get(position);
                    ((NativeAdViewHolder) holders).nativeAds.removeAllViews();
                    if (nativeAd.getParent() != null)
                        ((ViewGroup) nativeAd.getParent()).removeView(nativeAd);
                    ((NativeAdViewHolder) holders).nativeAds.addView(nativeAd);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // total number of rows
        @Override
        public int getItemCount() {
            return mData.size();
        }

        // stores and recycles views as they are scrolled off screen
        public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            TextView myTextView;
            RelativeLayout rl_main_click;
            ImageView img_data;

            ViewHolder(View itemView) {
                super(itemView);
                myTextView = itemView.findViewById(R.id.txt_name);
                rl_main_click = itemView.findViewById(R.id.rl_main_click);
                img_data = itemView.findViewById(R.id.img);
            }

            @Override
            public void onClick(View view) {
            }
        }

        private class NativeAdViewHolder extends RecyclerView.ViewHolder {
            LinearLayout nativeAds;

            NativeAdViewHolder(View view) {
                super(view);
                nativeAds = view.findViewById(R.id.nativeAds);
            }
        }

    }

    /**
     * doInBackground only writes fetched and failed; onPostExecute, on the main thread, moves them
     * into video_array and builds the list.
     */
    public class GetVideoList extends AsyncTask<String, String, String> {
        /** Rows read off the main thread; only onPostExecute puts them in video_array. */
        final ArrayList<Object> fetched = new ArrayList<Object>();
        /**
         * Set when the parser returns null or any exception is thrown while reading; it only
         * decides whether the toast is shown.
         */
        boolean failed;

        @Override
        protected void onPreExecute() {
            rl_progressbar.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {
                JSONParser jsonParser = new JSONParser();
                List params = new ArrayList();
                // The category is fixed as the POST form field cat=Latest and is not taken from
                // the intent.
                params.add(new BasicNameValuePair("cat", "Latest"));

                Log.d("request!", "starting");
                JSONArray json = jsonParser.makeHttpRequest("http://media-host.example/videocollection/getvdobycategoryt.php", "POST", params);
                failed = json == null;
                if (json != null) {

                    // Each element must have vdlabel, vdname and vdimage strings; a missing key
                    // makes getString throw JSONException, which jumps to the catch and leaves the
                    // rows parsed so far in fetched.
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject temp = json.getJSONObject(i);
                        Item ii = new Item();

                        Log.e("name", temp.getString("vdlabel"));
                        ii.setName(temp.getString("vdlabel"));
                        // URLEncoder uses form encoding, where a space becomes "+", so "+" is then
                        // turned into "%20" for a URL path: "sad song.mp4" gives "sad+song.mp4"
                        // and then "sad%20song.mp4". A literal plus in the name is encoded as
                        // "%2B" first, so the replace does not touch it.
                        String subString = URLEncoder.encode(temp.getString("vdname"), "UTF-8").replace("+", "%20");
                        ii.setUrl("http://media-host.example/videocollection/videos/" + subString);
                        // The thumbnail name is appended unencoded; the adapter later escapes only
                        // its spaces.
                        ii.setImage("http://media-host.example/videocollection/thumbnails/" + temp.getString("vdimage"));
                        // The id is the element's index in the reply as text, "0" for the first.
                        ii.setId(String.valueOf(i));
                        fetched.add(ii);
                    }
                }

            } catch (Exception e) {
                failed = true;
                e.printStackTrace();
            }

            // The result is unused; the data is passed through fetched.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            rl_progressbar.setVisibility(View.GONE);
            // A partial or empty list is still shown after the toast, since the copy below runs in
            // both cases.
            if (failed)
                Toast.makeText(Activity_video_list.this, "Videos could not be loaded", Toast.LENGTH_SHORT).show();
            // Cleared first, so revisiting the screen does not duplicate rows.
            video_array.clear();
            video_array.addAll(fetched);
            // A span count of 1 lays the rows out in a single column.
            recyclerView.setLayoutManager(new GridLayoutManager(Activity_video_list.this, 1));
            // The adapter gets video_array itself, so the ad inserts below change the adapter's
            // data directly.
            adapter = new MyRecyclerViewAdapter(getApplicationContext(), video_array);

            recyclerView.setAdapter(adapter);

            // As with the banner, the last "Native" entry wins, and a non-numeric account type
            // throws.
            for (int i = 0; i < Comman.arrayAds.size(); i++) {
                if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Native")) {
                    Comman.Native_Ads_id = Comman.arrayAds.get(i).getAdsId();
                    Comman.Native_Account_Type = Integer.parseInt(Comman.arrayAds.get(i).getAccountType());
                }
            }

            NativeView.getInstance().NativeAds(Activity_video_list.this, Comman.Native_Account_Type, Comman.Native_Ads_id, new NativeView.MyCallback() {
                @Override
                public void callbackCallSuccess(View view) {
                    nativeAdView = view;
                    // insert the native ad at every fifth position, skipping the first row
                    for (int i = 0; i < video_array.size(); i++) {
                        if (i == 0) {

                        } else {
                            // The loop re-reads the size, and each insert shifts later rows right.
                            // With 12 videos, ads go in at 5 and 10, giving five videos, an ad,
                            // four videos, an ad and the last three videos.
                            if (i % 5 == 0) {
                                video_array.add(i, view);
                            }
                        }
                    }
                    // A full refresh is used because several rows may have been inserted at once.
                    adapter.notifyDataSetChanged();
                }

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
}
