/*
 * Holds four flags, for video, laser, sound and launcher availability. They are set once in the
 * constructor and only read afterwards, and the class implements Serializable.
 */
package com.alnorel.android.petc.binding.entity;

import java.io.Serializable;

public class CubeACLInfo implements Serializable {
    /**
     * Fields are not final, but no method in the class writes them after construction.
     */
    private boolean mVideoAvailable;

    private boolean mLaserAvailable;

    private boolean mSoundAvailable;

    private boolean mLauncherAvailable;

    public CubeACLInfo(boolean videoAvailable,
                       boolean laserAvailable,
                       boolean soundAvailable,
                       boolean launcherAvailable) {
        mVideoAvailable = videoAvailable;
        mLaserAvailable = laserAvailable;
        mSoundAvailable = soundAvailable;
        mLauncherAvailable = launcherAvailable;
    }

    public boolean isLaserAvailable() {
        return mLaserAvailable;
    }

    public boolean isLauncherAvailable() {
        return mLauncherAvailable;
    }

    public boolean isSoundAvailable() {
        return mSoundAvailable;
    }

    public boolean isVideoAvailable() {
        return mVideoAvailable;
    }

    @Override
    public String toString() {
        return "CubeACLInfo{" +
                "mVideoAvailable=" + mVideoAvailable +
                ", mLaserAvailable=" + mLaserAvailable +
                ", mSoundAvailable=" + mSoundAvailable +
                ", mLauncherAvailable=" + mLauncherAvailable +
                '}';
    }
}
