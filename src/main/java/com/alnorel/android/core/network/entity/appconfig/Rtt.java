/*
 * Pairs a round-trip time with a bandwidth, forming one row of an Estimations table.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Rtt {

    @SerializedName("rtt")
    private long mRtt;

    @SerializedName("bandwidth")
    private long mBandwidth;

    @NonNull
    public static Rtt create(int rtt, @IntRange(from = 1L) long bandwidth) {
        if (bandwidth < 1L) {
            throw new IllegalArgumentException("bandwidth can't be less than 1: " + bandwidth);
        }
        return new Rtt(rtt, bandwidth);
    }

    /**
     * Used by Gson; any field missing from the JSON stays 0.
     */
    public Rtt() {
    }

    private Rtt(long rtt, @IntRange(from = 1L) long bandwidth) {
        mRtt = rtt;
        mBandwidth = bandwidth;
    }

    public long getBandwidth() {
        return mBandwidth;
    }

    public long getRtt() {
        return mRtt;
    }
}
