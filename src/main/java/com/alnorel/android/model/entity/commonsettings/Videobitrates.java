/*
 * Holds the list of H264 entries from the h264 key.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Videobitrates {

    /**
     * Starts empty, so a reply without h264 gives an empty list rather than null.
     */
    @SerializedName("h264")
    private List<H264> mH264 = new ArrayList<>();

    public List<H264> getH264() {
        return mH264;
    }

    public void setH264(List<H264> h264) {
        mH264 = h264;
    }
}
