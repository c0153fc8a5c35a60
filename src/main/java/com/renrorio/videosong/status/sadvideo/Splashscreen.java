/*
 * Shows a full-screen splash, checks connectivity after one second, downloads the ad configuration
 * and then hands over to Activity_home. A successful Retrofit reply with entries replaces the
 * shared Comman.arrayAds, which the list screen reads to pick banner, interstitial and native ads.
 * The home screen is started both when the request succeeds and when it fails, so a failed
 * download leaves the earlier list in place. Without a connection, a non-cancellable dialog offers
 * a re-check.
 */
package com.renrorio.videosong.status.sadvideo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.renrorio.videosong.status.sadvideo.Api.APIClient;
import com.renrorio.videosong.status.sadvideo.Api.APIInterface;
import com.renrorio.videosong.status.sadvideo.Request.MainResponse;
import com.renrorio.videosong.status.sadvideo.model.Comman;
import com.renrorio.videosong.status.sadvideo.model.ConnectionDetector;
import com.shashank.sony.fancydialoglib.Animation;
import com.shashank.sony.fancydialoglib.FancyAlertDialog;
import com.shashank.sony.fancydialoglib.FancyAlertDialogListener;
import com.shashank.sony.fancydialoglib.Icon;

import retrofit2.Call;
import retrofit2.Response;

public class Splashscreen extends AppCompatActivity {

    Context context;
    ConnectionDetector connectionDetector;
    private static int SPLASH_TIME_OUT = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splashlayout);

        context = Splashscreen.this;


        // A permitAll thread policy turns off StrictMode's main-thread checks, such as those on
        // disk or network access.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        connectionDetector = new ConnectionDetector(context);

        // The check is delayed by 1000 ms, so the splash layout stays up at least that long before
        // the ad request starts.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!connectionDetector.isConnectingToInternet()) {
                    // isCancellable(false) leaves the two buttons as the only way out of the
                    // dialog.
                    new FancyAlertDialog.Builder(Splashscreen.this)
                            .setTitle(getString(R.string.noInterNetConnect))
                            .setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))  //Don't pass R.color.colorvalue
                            .setMessage(getString(R.string.no_internet_body))
                            .setPositiveBtnBackground(ContextCompat.getColor(getApplicationContext(), R.color.colorAccent))  //Don't pass R.color.colorvalue
                            .setPositiveBtnText(getString(R.string.ok))
                            .setAnimation(Animation.POP)
                            .isCancellable(false)
                            .setNegativeBtnText(getString(R.string.cancel))
                            .setIcon(R.mipmap.ic_no_connect, Icon.Visible)
                            .OnPositiveClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick() {
                                    // Both buttons act the same: they re-check the connection,
                                    // then either fetch the ad list or leave through
                                    // onBackPressed.
                                    if (connectionDetector.isConnectingToInternet()) {
                                        GetData();
                                    } else {
                                        onBackPressed();
                                    }
                                }
                            })
                            .OnNegativeClicked(new FancyAlertDialogListener() {
                                @Override
                                public void OnClick() {
                                    if (connectionDetector.isConnectingToInternet()) {
                                        GetData();
                                    } else {
                                        onBackPressed();
                                    }
                                }
                            })
                            .build();
                } else {
                    GetData();
                }
            }
        }, 1000);
    }

    /**
     * Requests the ad list for id "23" asynchronously; every callback path ends in HomePage.
     */
    public void GetData() {
        APIInterface apiInterface = APIClient.APIRequest().create(APIInterface.class);
        Call<MainResponse> modelCall = apiInterface.adsid("23");
        modelCall.enqueue(new retrofit2.Callback<MainResponse>() {
            @Override
            public void onResponse(Call<MainResponse> call, Response<MainResponse> response) {
                if (response.isSuccessful()) {
                    // Only a non-empty list replaces Comman.arrayAds, so an empty reply keeps the
                    // stored entries; clearing before addAll keeps entries from being duplicated.
                    if (response.body().getData().getAdsid().size() > 0) {
                        Comman.arrayAds.clear();
                        Comman.arrayAds.addAll(response.body().getData().getAdsid());
                    }
                }
                // Called outside the success check, so an HTTP error status still moves on to the
                // home screen.
                HomePage();
            }

            @Override
            public void onFailure(Call<MainResponse> call, Throwable t) {
                // A network failure moves on as well, leaving Comman.arrayAds unchanged.
                HomePage();
            }
        });
    }

    private void HomePage() {
        // finish() takes the splash off the back stack, so Back from the home screen does not
        // return here.
        Intent i = new Intent(Splashscreen.this, Activity_home.class);
        startActivity(i);
        finish();
    }
}
