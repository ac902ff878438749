/*
 * Holds a cube's status, id and optional queue info. The status and id are validated in the
 * constructor, so the annotations on the getters hold for every instance.
 */
package com.alnorel.android.petc.api.entity.queue;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.petc.binding.PetcStatus;
import com.alnorel.android.petc.binding.entity.queue.QueueInfo;

public class QueueInfoWrapper {


    private final PetcStatus mStatus;
    private final long mCubeId;
    private final QueueInfo mInfo;

    public QueueInfoWrapper(
            @NonNull PetcStatus status,
            @IntRange(from = 1) long cubeId,
            @Nullable QueueInfo info
    ) {
        if (status == null) {
            throw new IllegalArgumentException("PetcStatus == null");
        }
        // Ids start at 1. A value of 0 or below is rejected, and the message includes the bad
        // value.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        mStatus = status;
        mCubeId = cubeId;
        mInfo = info;
    }

    @IntRange(from = 1)
    public long getCubeId() {
        return mCubeId;
    }

    @Nullable
    public QueueInfo getInfo() {
        return mInfo;
    }

    @NonNull
    public PetcStatus getStatus() {
        return mStatus;
    }

    public boolean isOnline() {
        // Online needs both info and a status of OK or BUSY. For example, BUSY with null info is
        // offline, and so is NOT_FOUND with info present.
        return mInfo != null && (mStatus == PetcStatus.OK || mStatus == PetcStatus.BUSY);
    }

    @Override
    public String toString() {
        return "QueueInfoWrapper{"
                + "mCubeId=" + mCubeId
                + ", mStatus=" + mStatus
                + ", mInfo=" + mInfo
                + "}";
    }
}
