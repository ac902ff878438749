/*
 * Describes one H.264 entry from the videobitrates list: frame rate, minimum bitrate and a
 * resolution object. Absent numeric keys leave 0, and an absent res key leaves null.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class H264 {

    @SerializedName("fps")
    private int mFps;

    @SerializedName("min_bitrate")
    private int mMinBitrate;

    @SerializedName("res")
    private Res mRes;

    public int getFps() {
        return mFps;
    }

    public int getMinBitrate() {
        return mMinBitrate;
    }

    public Res getRes() {
        return mRes;
    }

    public void setFps(int fps) {
        mFps = fps;
    }

    public void setMinBitrate(int minBitrate) {
        mMinBitrate = minBitrate;
    }

    public void setRes(Res res) {
        mRes = res;
    }
}
