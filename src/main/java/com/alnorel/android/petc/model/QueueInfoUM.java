/*
 * Immutable holder pairing a cube id with its QueueInfo and PetcStatus, with no check on any of
 * them.
 */
package com.alnorel.android.petc.model;

import com.alnorel.android.petc.PetcStatus;
import com.alnorel.petc.model.queue.QueueInfo;

public class QueueInfoUM {

    private final long mCubeId;
    private final QueueInfo mInfo;
    private final PetcStatus mStatus;

    public QueueInfoUM(final long cubeId, final QueueInfo info, final PetcStatus status) {
        mCubeId = cubeId;
        mInfo = info;
        mStatus = status;
    }

    public long getCubeId() {
        return mCubeId;
    }

    public QueueInfo getInfo() {
        return mInfo;
    }

    public PetcStatus getStatus() {
        return mStatus;
    }

    /**
     * Any status other than NOT_FOUND counts as online, including a null status or a null info.
     * This is looser than QueueInfoWrapper.isOnline, which also needs non-null info and OK or
     * BUSY.
     */
    public boolean isOnline() {
        return !PetcStatus.NOT_FOUND.equals(mStatus);
    }

    @Override
    public String toString() {
        return "QueueInfoUM{" +
               "mCubeId=" + mCubeId +
               ", mInfo=" + mInfo +
               ", mStatus=" + mStatus +
               '}';
    }
}
