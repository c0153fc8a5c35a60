package com.renrorio.videosong.status.sadvideo.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {
    public static final String BASE_URL = "http://media-host.example/adsapi/";

    /**
     * A Retrofit for the ad-settings API that reads the answers with Gson.
     */
    public static Retrofit APIRequest() {
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
