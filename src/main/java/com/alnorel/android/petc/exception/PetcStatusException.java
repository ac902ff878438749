/*
 * Unchecked exception that carries the PetcStatus and the cube id of a failed operation, both
 * checked when it is built.
 */
package com.alnorel.android.petc.exception;

import com.alnorel.android.petc.PetcStatus;

public class PetcStatusException extends RuntimeException {

    private final PetcStatus mStatus;
    private final long mCubeId;

    /**
     * No message is passed to super, so getMessage returns null and toString lists the status and
     * cube id instead. A null status or a cube id below 1 (e.g. 0) throws
     * IllegalArgumentException, so the getters never return null or a non-positive id.
     */
    public PetcStatusException(final PetcStatus status, final long cubeId) {
        if (status == null) {
            throw new IllegalArgumentException("Petc Status can't be null");
        }
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        mStatus = status;
        mCubeId = cubeId;
    }

    public PetcStatus getStatus() {
        return mStatus;
    }

    public long getCubeId() {
        return mCubeId;
    }

    @Override
    public String toString() {
        return "PetcStatusException{" +
               "mStatus=" + mStatus +
               ", mCubeId=" + mCubeId +
               '}';
    }
}
