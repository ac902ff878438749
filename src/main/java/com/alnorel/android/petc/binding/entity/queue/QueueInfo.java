/*
 * Value object whose eight final fields are fixed by the constructor: a position and length, a
 * player id, wait and play times, a boolean flag, and device and ACL info. It is read only through
 * the accessors below.
 */
package com.alnorel.android.petc.binding.entity.queue;

import com.alnorel.android.petc.binding.entity.CubeACLInfo;
import com.alnorel.android.petc.binding.entity.CubeDeviceInfo;

import java.io.Serializable;

public class QueueInfo implements Serializable {

    private final int mPosition;
    private final int mLength;
    private final long mPlayerId;
    private final long mTimeWait;
    private final long mPlayTime;
    private final boolean mIsEnet;
    private final CubeDeviceInfo mDeviceInfo;
    private final CubeACLInfo mAclInfo;

    //contructor
    public QueueInfo(
            int mPosition,
            int mLength,
            long mPlayerId,
            long mTimeWait,
            long mPlayTime,
            boolean mIsEnet,
            CubeDeviceInfo mDeviceInfo,
            CubeACLInfo mAclInfo) {
        // Nothing is checked here: negative numbers are accepted, and the device and ACL info may
        // be null.
        this.mPosition = mPosition;
        this.mLength = mLength;
        this.mPlayerId = mPlayerId;
        this.mTimeWait = mTimeWait;
        this.mPlayTime = mPlayTime;
        this.mIsEnet = mIsEnet;
        this.mDeviceInfo = mDeviceInfo;
        this.mAclInfo = mAclInfo;
    }

    //accessors
    public CubeACLInfo getAclInfo() {
        return mAclInfo;
    }

    public CubeDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public int getLength() {
        return mLength;
    }

    public long getPlayTime() {
        return mPlayTime;
    }

    public long getPlayerId() {
        return mPlayerId;
    }

    public int getPosition() {
        return mPosition;
    }

    public long getTimeWait() {
        return mTimeWait;
    }

    public boolean isEnet() {
        return mIsEnet;
    }

    //helper methods
    @Override
    public String toString() {
        // The device and ACL parts use those objects' own toString, so a null prints as "null".
        return "QueueInfo{" +
                "mPosition=" + mPosition +
                ", mLength=" + mLength +
                ", mPlayerId=" + mPlayerId +
                ", mTimeWait=" + mTimeWait +
                ", mPlayTime=" + mPlayTime +
                ", mIsEnet=" + mIsEnet +
                ", mDeviceInfo=" + mDeviceInfo +
                ", mAclInfo=" + mAclInfo +
                '}';
    }

}
