/*
 * Holds the three settings sections, calls, sharing and videobitrates, under the root data key.
 * Gson parses each into its own type and leaves it null when absent. The setters let code build or
 * replace a section without parsing.
 */
package com.alnorel.android.model.entity.commonsettings;

import com.google.gson.annotations.SerializedName;

public class Data {

    @SerializedName("calls")
    private Calls mCalls;

    @SerializedName("sharing")
    private Sharing mSharing;

    @SerializedName("videobitrates")
    private Videobitrates mVideobitrates;

    public Calls getCalls() {
        return mCalls;
    }

    public Sharing getSharing() {
        return mSharing;
    }

    public Videobitrates getVideobitrates() {
        return mVideobitrates;
    }


    public void setCalls(Calls calls) {
        mCalls = calls;
    }

    public void setSharing(Sharing sharing) {
        mSharing = sharing;
    }

    public void setVideobitrates(Videobitrates videobitrates) {
        mVideobitrates = videobitrates;
    }
}
