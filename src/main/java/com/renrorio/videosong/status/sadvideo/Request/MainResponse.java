/*
 * Gson's form of the server's top-level answer: its "data" object is read into a MainModel, and
 * getData returns null when that key is absent.
 */
package com.renrorio.videosong.status.sadvideo.Request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.renrorio.videosong.status.sadvideo.model.MainModel;

import java.io.Serializable;

public class MainResponse implements Serializable {

    @SerializedName("data")
    @Expose
    private MainModel data;

    public MainModel getData() {
        return data;
    }
}
