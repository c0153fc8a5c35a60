/*
 * Declares a Retrofit call that posts an app id as form data to "adsid" and returns the parsed
 * response.
 */
package com.renrorio.videosong.status.sadvideo.Api;

import com.renrorio.videosong.status.sadvideo.Request.MainResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface APIInterface
{
    @POST ("adsid")
    @FormUrlEncoded
    Call<MainResponse> adsid(@Field ("app_id") String app_id);


}
