/*
 * Holds a cube id with its queue info and status. Nothing is validated, and the fields cannot
 * change after construction.
 */
package com.alnorel.android.petc.api.entity.queue;

import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

public class QueueInfoUM {

    private final long mCubeId;
    private final QueueInfo mInfo;
    private final PetcStatus mStatus;

    public QueueInfoUM(long cubeId, QueueInfo info, PetcStatus status) {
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

    public boolean isOnline() {
        // Any status other than NOT_FOUND counts as online, including a null status or null info.
        // QueueInfoWrapper, by contrast, also requires info and an OK or BUSY status.
        return !PetcStatus.NOT_FOUND.equals(mStatus);
    }

    @Override
    public String toString() {
        return "QueueInfoUM{"
                + "mCubeId=" + mCubeId
                + ", mInfo=" + mInfo
                + ", mStatus=" + mStatus
                + "}";
    }
}
