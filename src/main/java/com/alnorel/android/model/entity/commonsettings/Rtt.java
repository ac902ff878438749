package com.alnorel.android.model.entity.commonsettings;

import com.symetec.JsonFieldName;

/**
 * Pairs a bandwidth value with an rtt value; both default to 0 and setters take any int.
 */
public class Rtt {

    @JsonFieldName("bandwidth")
    private int mBandwidth;

    @JsonFieldName("rtt")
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
