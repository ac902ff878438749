/*
 * Holds the list of Rtt entries for one connection kind.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RttScope {

    /**
     * Starts empty, so a reply without the rtt key still yields an empty list, not null.
     */
    @SerializedName("rtt")
    private List<Rtt> mRtt = new ArrayList<>();

    public List<Rtt> getRtt() {
        return mRtt;
    }

    public void setRtt(List<Rtt> rtt) {
        mRtt = rtt;
    }
}
