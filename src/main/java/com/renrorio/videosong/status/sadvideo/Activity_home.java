/*
 * Runs the home screen: it asks for storage permission, fills a native ad slot, and wires three
 * buttons. Two of those buttons show an interstitial ad before opening the video list or the
 * saved-files screen. The third opens the app's store page. The ad ids and account types are read
 * from Comman.arrayAds and written back into shared static fields on Comman. Comman.CountAds is
 * shared by both ad buttons and flips between 1 and 2 on each tap, so successive taps alternate
 * between account type 1 and account type 2 interstitials.
 */
package com.renrorio.videosong.status.sadvideo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.jalnotia.adslib.InterstitialView;
import com.jalnotia.adslib.NativeView;
import com.renrorio.videosong.status.sadvideo.model.Comman;

public class Activity_home extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Write storage permission is checked before anything else, and a request is made only
        // while it is not granted.
        checkPermission();
        if (!checkPermission()) {
            requestPermission();
        }

        // Every entry whose type equals "Native", ignoring case, overwrites the native id and
        // account type, so the last such entry in the list wins. The account type string must
        // parse as an int, or Integer.parseInt throws.
        for (int i = 0; i < Comman.arrayAds.size(); i++) {
            if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Native")) {
                Comman.Native_Ads_id = Comman.arrayAds.get(i).getAdsId();
                Comman.Native_Account_Type = Integer.parseInt(Comman.arrayAds.get(i).getAccountType());
            }
        }

        final LinearLayout adContainer = findViewById(R.id.banner_container);
        // The container is only shown once the library hands back an ad view. Any earlier view is
        // removed so the slot never holds two ads, and a failure hides the slot entirely.
        NativeView.getInstance().NativeAds(Activity_home.this, Comman.Native_Account_Type, Comman.Native_Ads_id, new NativeView.MyCallback() {
            @Override
            public void callbackCallSuccess(View viewAds) {

                adContainer.setVisibility(View.VISIBLE);
                adContainer.removeAllViews();
                adContainer.addView(viewAds);
            }

            @Override
            public void callbackCallFail(String error) {
                Log.d("error", error);
                adContainer.setVisibility(View.GONE);
            }

            @Override
            public void callbackCallClose() {

            }
        });


        // The thread policy is loosened on API levels above 9, so StrictMode reports nothing for
        // disk or network work done on this thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

        }

        // A tap reads Comman.CountAds and flips it. With the value 1, it sets 2 and uses account
        // type 1. With any other value, such as 0 or 2, it sets 1 and uses account type 2.
        findViewById(R.id.rl_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Comman.CountAds == 1) {
                    Comman.CountAds = 2;
                    for (int i = 0; i < Comman.arrayAds.size(); i++) {
                        if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial")) {
                            // The loop stops at the first interstitial entry whose account type is
                            // "1", so later matches are ignored.
                            if (Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("1")) {
                                Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                                Comman.Interstitial_Account_Type = 1;
                                break;
                            }
                        }
                    }
                    // The type is 1 on this branch whether or not the loop matched. With no match,
                    // Interstitial_Ads_id keeps whatever value it held before.
                    Comman.Interstitial_Account_Type = 1;

                    // The next screen opens only from the fail or close callback, so navigation
                    // waits until the ad has either failed to load or been dismissed.
                    InterstitialView.getInstance().InterstitialAd(Activity_home.this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id, new InterstitialView.MyCallback() {
                        @Override
                        public void callbackCallFail(String error) {
                            Intent i = new Intent(getApplicationContext(), Activity_video_list.class);
                            i.putExtra("title", getResources().getString(R.string.app_name));
                            i.putExtra("id", 1);
                            startActivity(i);
                        }

                        @Override
                        public void callbackCallClose() {
                            Intent i = new Intent(getApplicationContext(), Activity_video_list.class);
                            i.putExtra("title", getResources().getString(R.string.app_name));
                            i.putExtra("id", 1);
                            startActivity(i);
                        }
                    });

                } else {

                    // This branch runs whenever CountAds is not 1, and it resets the counter so
                    // the next tap takes the account type 1 path.
                    Comman.CountAds = 1;

                    // The type is set to 2 before the search, so it stays 2 even when no entry
                    // with account type "2" is found.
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

                    InterstitialView.getInstance().InterstitialAd(Activity_home.this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id, new InterstitialView.MyCallback() {
                        @Override
                        public void callbackCallFail(String error) {
                            Intent i = new Intent(getApplicationContext(), Activity_video_list.class);
                            i.putExtra("title", getResources().getString(R.string.app_name));
                            i.putExtra("id", 1);
                            startActivity(i);
                        }

                        @Override
                        public void callbackCallClose() {
                            Intent i = new Intent(getApplicationContext(), Activity_video_list.class);
                            i.putExtra("title", getResources().getString(R.string.app_name));
                            i.putExtra("id", 1);
                            startActivity(i);
                        }
                    });

                }
            }
        });


        // This button shares Comman.CountAds with rl_start, so the alternation spans both buttons.
        // For example, a start tap at 1 leaves 2, and the next tap here then takes the account
        // type 2 branch. Both callbacks open Activity_own with no extras.
        findViewById(R.id.rl_my_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Comman.CountAds == 1) {
                    Comman.CountAds = 2;
                    for (int i = 0; i < Comman.arrayAds.size(); i++) {
                        if (Comman.arrayAds.get(i).getAdsType().equalsIgnoreCase("Interstitial")) {
                            if (Comman.arrayAds.get(i).getAccountType().equalsIgnoreCase("1")) {
                                Comman.Interstitial_Ads_id = Comman.arrayAds.get(i).getAdsId();
                                Comman.Interstitial_Account_Type = 1;
                                break;
                            }
                        }
                    }
                    Comman.Interstitial_Account_Type = 1;

                    InterstitialView.getInstance().InterstitialAd(Activity_home.this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id, new InterstitialView.MyCallback() {
                        @Override
                        public void callbackCallFail(String error) {
                            Intent i = new Intent(getApplicationContext(), Activity_own.class);
                            startActivity(i);
                        }

                        @Override
                        public void callbackCallClose() {
                            Intent i = new Intent(getApplicationContext(), Activity_own.class);
                            startActivity(i);
                        }
                    });

                } else {

                    Comman.CountAds = 1;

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

                    InterstitialView.getInstance().InterstitialAd(Activity_home.this, Comman.Interstitial_Account_Type, Comman.Interstitial_Ads_id, new InterstitialView.MyCallback() {
                        @Override
                        public void callbackCallFail(String error) {
                            Intent i = new Intent(getApplicationContext(), Activity_own.class);
                            startActivity(i);
                        }

                        @Override
                        public void callbackCallClose() {
                            Intent i = new Intent(getApplicationContext(), Activity_own.class);
                            startActivity(i);
                        }
                    });

                }
            }
        });
        findViewById(R.id.rl_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    // The store URI is tried first. When no installed app handles it,
                    // ActivityNotFoundException is thrown, and the same package id is opened as a
                    // web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + appPackageName)));
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * From API 23 on, a missing read permission triggers a request with code 3 and returns false
     * at once; the user's answer arrives later through onRequestPermissionsResult. Below API 23,
     * permissions are granted at install, so the method returns true.
     */
    public boolean isReadStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * ContextCompat covers all API levels, so this reports granted on older devices where the
     * permission comes with installation.
     */
    private boolean checkPermission() {

        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * If the user has already declined once and the system advises a rationale, only a toast is
     * shown and no new request is made. Otherwise write and read are requested together under code
     * 1.
     */
    private void requestPermission() {

        if (ActivityCompat.shouldShowRequestPermissionRationale(Activity_home.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            Toast.makeText(getApplicationContext(), "Write External Storage permission allows us to do store images. Please allow this permission in App Settings.", Toast.LENGTH_LONG).show();

        } else {
            ActivityCompat.requestPermissions(Activity_home.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Only request code 1 is handled, and the result is only logged; nothing else in the screen
     * reacts to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Index 0 is the write permission, because requestPermission lists it first. An
                // empty result array, as when the request is interrupted, is treated as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Log.e("value", "Permission Granted, Now you can use local drive .");

                } else {

                    Log.e("value", "Permission Denied, You cannot use local drive .");

                }
                break;
        }
    }


}
