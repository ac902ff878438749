/*
 * Wraps the list of Rtt entries found under the "rtt" key.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of RTT to bandwidth estimations.
 */
public class Estimations {

    @SerializedName("rtt")
    private List<Rtt> mRtts;

    public Estimations() {
    }

    /**
     * Null is rejected, but the caller's list itself is kept rather than a copy, so later changes
     * to that list show through getRttList.
     */
    public Estimations(@NonNull List<Rtt> rtts) {
        if (rtts == null) {
            throw new IllegalArgumentException("rtts can't be null");
        }
        mRtts = rtts;
    }

    /**
     * Returns null for a Gson-built instance whose JSON had no "rtt" key.
     */
    public List<Rtt> getRttList() {
        return mRtts;
    }
}
