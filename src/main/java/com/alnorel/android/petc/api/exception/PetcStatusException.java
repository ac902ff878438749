/*
 * Unchecked exception that pairs a PetcStatus with the cube id it concerns. The constructor
 * validates both, so any instance has a non-null status and a cube id of at least 1.
 */
package com.alnorel.android.petc.api.exception;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.alnorel.android.petc.binding.PetcStatus;

public class PetcStatusException extends RuntimeException {

    private final PetcStatus mStatus;
    private final long mCubeId;

    public PetcStatusException(final @NonNull PetcStatus status,
                               final @IntRange(from = 1) long cubeId) {
        if (status == null) {
            throw new IllegalArgumentException("Petc Status can't be null");
        }
        // IntRange is only a lint annotation, so zero and negative ids are rejected here at
        // runtime.
        if (cubeId < 1) {
            throw new IllegalArgumentException("Invalid cubeId: " + cubeId);
        }
        mStatus = status;
        mCubeId = cubeId;
    }

    public long getCubeId() {
        return mCubeId;
    }

    public PetcStatus getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "PetcStatusException{" +
                "mStatus=" + mStatus +
                ", mCubeId=" + mCubeId +
                '}';
    }
}
