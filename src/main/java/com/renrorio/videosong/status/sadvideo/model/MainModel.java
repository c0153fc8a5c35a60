/*
 * Maps a JSON object's "adsid" array to a list of ad-id entries through Gson.
 */
package com.renrorio.videosong.status.sadvideo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MainModel implements Serializable {

    private final static long serialVersionUID = 4554856712070587392L;
    @SerializedName("adsid")
    @Expose
    private ArrayList<AdsidModel> adsid = null;

    public ArrayList<AdsidModel> getAdsid() {
        return adsid;
    }

    public void setAdsid(ArrayList<AdsidModel> adsid) {
        this.adsid = adsid;
    }

}
