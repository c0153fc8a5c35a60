package com.renrorio.videosong.status.sadvideo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ad setting: the ad type (Banner, Interstitial, Native), its id, the account type that picks
 * the network and the banner size code, all as the server sends them, as strings.
 */
public class AdsidModel implements Serializable {

    @SerializedName("ads_type")
    @Expose
    private String adsType;
    @SerializedName("ads_id")
    @Expose
    private String adsId;
    @SerializedName("account_type")
    @Expose
    private String accountType;
    @SerializedName("ads_size")
    @Expose
    private String adsSize;

    public String getAdsType() {
        return adsType;
    }

    public String getAdsId() {
        return adsId;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAdsSize() {
        return adsSize;
    }
}
