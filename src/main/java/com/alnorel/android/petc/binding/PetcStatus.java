/*
 * Maps integer status codes from the signaling layer to named constants with readable
 * descriptions. fromPetcStatus converts a code by trying the constant at the same position first,
 * then a logged linear scan, and finally UNKNOWN. isSuccess decides which statuses count as
 * success.
 */
package com.alnorel.android.petc.binding;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;

public enum PetcStatus {

    OK(0, "OK"),
    ERROR(1, "Undefined Error occurred"),
    NO_UPLINK(2, "No uplink"),
    NOT_CONNECTED(3, "Not connected"),
    NOT_FOUND(4, "Not found"),
    BUSY(5, "Busy"),
    NOT_ALLOWED(6, "Permission denied"),
    CAPACITY_LIMIT(7, "Capacity limit"),
    ACK(8, "Acknowledgement"),
    IO_ERROR(9, "IO error"),
    NO_MEDIA(10, "Media part"),
    NO_TIMEOUT(11, "Signaling"),
    NOT_AUTHENTICATED(13, "Not authenticated"),
    UNKNOWN(-1, "Unknown state from petc");

    private static final String LOG_TAG = "SignalApiController.Status";

    private int mPetcStatus;
    private String mDescription;

    /**
     * This runs while the enum class initializes, so an empty description would make loading
     * PetcStatus itself fail.
     */
    PetcStatus(int petcStatus, @NonNull String description) {
        if (TextUtils.isEmpty(description)) {
            throw new IllegalArgumentException("description can't be empty or null");
        }
        mPetcStatus = petcStatus;
        mDescription = description;
    }

    public static PetcStatus fromPetcStatus(int petcStatus) {
        PetcStatus[] values = PetcStatus.values();
        // The fast path holds while a constant's position equals its code, as for codes 0 to 11:
        // code 4 picks values[4], NOT_FOUND. Code 13 lands on UNKNOWN at index 13, fails the check
        // and goes on to the scan, which finds NOT_AUTHENTICATED. Code 12 has no constant, so it
        // returns UNKNOWN after two logged errors.
        if (petcStatus >= 0 && petcStatus < values.length) {
            // optimization
            PetcStatus fastAnswer = values[petcStatus];
            if (fastAnswer.getPetcStatus() == petcStatus) {
                return fastAnswer;
            }
        }
        // Every code that misses the fast path, valid or not, logs this error before the scan; -1
        // logs it and then matches UNKNOWN.
        PlottLogger.errorWithThrowable(
                LOG_TAG,
                new IllegalArgumentException("Petc status natural ordering is broken for " + petcStatus),
                "fromPetcStatus failed"
        );
        // in case somebody changes values without maintaining order
        for (PetcStatus status : values) {
            if (status.getPetcStatus() == petcStatus) {
                return status;
            }
        }
        PlottLogger.errorWithThrowable(
                LOG_TAG,
                new IllegalArgumentException("Unknown petcStatus == " + petcStatus),
                "fromPetcStatus failed"
        );
        return UNKNOWN;
    }

    @NonNull
    public String getDescription() {
        // Prefixes the code, so BUSY yields "PetcStatus: 5: Busy".
        return "PetcStatus: "+getPetcStatus() + ": " + mDescription;
    }

    public int getPetcStatus() {
        return mPetcStatus;
    }

    /**
     * BUSY counts as success along with OK; every other status, ACK included, does not.
     */
    public boolean isSuccess() {
        return this == OK || this == BUSY;
    }

    @Override
    public String toString() {
        return "PetcStatus{" +
                "code=" + mPetcStatus +
                ", desc='" + mDescription + '\'' +
                '}';
    }
}
