/*
 * One entry pairing a bandwidth value with a round-trip time value, read from the JSON keys
 * bandwidth and rtt; either absent key leaves 0.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class Rtt {

    @SerializedName("bandwidth")
    private int mBandwidth;

    @SerializedName("rtt")
    private int mRtt;

    public int getBandwidth() {
        return mBandwidth;
    }

    public int getRtt() {
        return mRtt;
    }


    public void setBandwidth(int bandwidth) {
        mBandwidth = bandwidth;
    }

    public void setRtt(int rtt) {
        mRtt = rtt;
    }
}
