/*
 * Immutable result for one cube's queue info: a required PetcStatus and positive cube id, plus a
 * QueueInfo that may be null, as in the failure results PetcQueueInfoRepository emits. From these
 * fields it derives an online flag and a CubeStatusType.
 */
package com.alnorel.android.petc.model;

import com.alnorel.android.model.types.CubeStatusType;
import com.alnorel.android.petc.PetcStatus;
import com.alnorel.petc.model.queue.QueueInfo;

public class QueueInfoWrapper {
    private final PetcStatus mStatus;
    private final long mCubeId;
    private final QueueInfo mInfo;

    /**
     * Status and cube id are checked, info is not: cubeId 0 throws, while a null info is accepted
     * and later read by isOnline and toCubeStatusType.
     */
    public QueueInfoWrapper(final PetcStatus status, final long cubeId, QueueInfo info) {
        if (status == null) {
            throw new IllegalArgumentException("PetcStatus == null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        mStatus = status;
        mCubeId = cubeId;
        mInfo = info;
    }

    public PetcStatus getStatus() {
        return mStatus;
    }

    public QueueInfo getInfo() {
        return mInfo;
    }

    public long getCubeId() {
        return mCubeId;
    }

    /**
     * @return true if:
     * <ul>
     *     <li> queue info isn't null </li>
     *     <li> the status is OK or BUSY </li>
     * </ul>
     */
    public boolean isOnline() {
        return mInfo != null &&
               (mStatus == PetcStatus.OK || mStatus == PetcStatus.BUSY);
    }

    /**
     * A null info gives UNKNOWN without looking at the status, so a wrapper built for a failed
     * request always maps to UNKNOWN. Otherwise CubeStatusType.from combines the info with the
     * status.
     */
    public CubeStatusType toCubeStatusType() {
        if (mInfo == null) {
            return CubeStatusType.UNKNOWN;
        }
        return CubeStatusType.from(mInfo, mStatus);
    }

    @Override
    public String toString() {
        return "QueueInfoWrapper{" +
               "mCubeId=" + mCubeId +
               ", mStatus=" + mStatus +
               ", mInfo=" + mInfo +
               '}';
    }
}
