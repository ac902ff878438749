package com.alnorel.android.model.entity.commonsettings;

import com.symetec.JsonFieldName;

/**
 * Groups the call, sharing and video bitrate settings; each section stays null when unset, and
 * setters store values as given.
 */
public class Data {

    @JsonFieldName("calls")
    private Calls mCalls;

    @JsonFieldName("sharing")
    private Sharing mSharing;

    @JsonFieldName("videobitrates")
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
