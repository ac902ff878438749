/*
 * Immutable, serializable snapshot of one player's place in a queue: position, queue length,
 * player id, wait and play times, and the related device and ACL info. Everything is fixed in the
 * constructor and read back through plain getters; there are no setters.
 */
package com.alnorel.petc.model.queue;

import com.alnorel.android.util.Dumper;
import com.alnorel.petc.model.CubeACLInfo;
import com.alnorel.petc.model.CubeDeviceInfo;

import java.io.Serializable;

public class QueueInfo implements Serializable {

    private static final String LOG_TAG = "QueueInfo";

    private int mPosition;
    private int mLength;
    private long mPlayerId;
    private long mTimeWait;
    private long mPlayTime;
    private CubeDeviceInfo mDeviceInfo;
    private CubeACLInfo mAclInfo;

    /**
     * Stores values exactly as given with no range checks; device and ACL info may be null and
     * then stay null.
     */
    public QueueInfo(int aPosition, int aLength, long aPlayerId, long aTimeWait, long aPlayTime, CubeDeviceInfo aDeviceInfo, CubeACLInfo aAclInfo) {
        mPosition = aPosition;
        mLength = aLength;
        mPlayerId = aPlayerId;
        mTimeWait = aTimeWait;
        mPlayTime = aPlayTime;
        mDeviceInfo = aDeviceInfo;
        mAclInfo = aAclInfo;

        // Dumper.init runs on every construction, after all fields are assigned.
        Dumper.init();
    }

    @Override
    public String toString() {
        // Device and ACL info appear through their own toString; a null one prints as "null".
        return "QueueInfo{" +
                "mPosition=" + mPosition +
                ", mLength=" + mLength +
                ", mPlayerId=" + mPlayerId +
                ", mTimeWait=" + mTimeWait +
                ", mPlayTime=" + mPlayTime +
                ", mDeviceInfo=" + mDeviceInfo +
                ", mAclInfo=" + mAclInfo +
                '}';
    }

    public int getPosition() {
        return mPosition;
    }

    public int getLength() {
        return mLength;
    }

    public long getPlayerId() {
        return mPlayerId;
    }

    public long getTimeWait() {
        return mTimeWait;
    }

    public long getPlayTime() {
        return mPlayTime;
    }

    public CubeDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public CubeACLInfo getAclInfo() {
        return mAclInfo;
    }
}
