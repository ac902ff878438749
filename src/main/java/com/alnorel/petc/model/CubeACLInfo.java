/*
 * Holds four availability flags for video, laser, sound and launcher, read through getters. The
 * flags are set only in the constructor and have no setters, so an instance keeps its values for
 * its lifetime.
 */
package com.alnorel.petc.model;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class CubeACLInfo implements Serializable {

    private static final String LOG_TAG = "CubeACLInfo";

    private boolean mVideoAvailable;
    private boolean mLaserAvailable;
    private boolean mSoundAvailable;
    private boolean mLauncherAvailable;

    public CubeACLInfo(boolean videoAvailable, boolean laserAvailable,
                       boolean soundAvailable, boolean launcherAvailable) {
        mVideoAvailable = videoAvailable;
        mLaserAvailable = laserAvailable;
        mSoundAvailable = soundAvailable;
        mLauncherAvailable = launcherAvailable;

        // Runs on every construction, after all four flags are assigned.
        Dumper.init();
    }

    @Override
    public String toString() {
        // Produces text such as CubeACLInfo{mVideoAvailable=true, mLaserAvailable=false,
        // mSoundAvailable=true, mLauncherAvailable=false}.
        return "CubeACLInfo{" +
                "mVideoAvailable=" + mVideoAvailable +
                ", mLaserAvailable=" + mLaserAvailable +
                ", mSoundAvailable=" + mSoundAvailable +
                ", mLauncherAvailable=" + mLauncherAvailable +
                '}';
    }

    public boolean isVideoAvailable() {
        return mVideoAvailable;
    }

    public boolean isLaserAvailable() {
        return mLaserAvailable;
    }

    public boolean isSoundAvailable() {
        return mSoundAvailable;
    }

    public boolean isLauncherAvailable() {
        return mLauncherAvailable;
    }
}
