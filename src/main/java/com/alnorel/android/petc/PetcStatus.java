/*
 * Status codes returned and reported by the signalling layer, each with a numeric code and a
 * description. fromPetcStatus turns a raw int into a constant. It first reads the constant at that
 * ordinal, then scans all constants, and otherwise returns UNKNOWN. Each fallback step is reported
 * to ErrorReporter.
 */
package com.alnorel.android.petc;

import android.text.TextUtils;

import com.alnorel.ErrorReporter;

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
    NO_TIMEOUT(11, "Signalling"),
    UNKNOWN(-1, "Unknown state from petc");

    private static final String LOG_TAG = "SignalApiController.Status";

    private int mPetcStatus;
    private String mDescription;

    PetcStatus(int petcStatus, String description) {

        if (TextUtils.isEmpty(description)) {
            throw new IllegalArgumentException("description can't be empty or null");
        }

        mPetcStatus = petcStatus;
        mDescription = description;
    }

    public final int getPetcStatus() {
        return mPetcStatus;
    }

    /**
     * Prefixes the code, for example "PetcStatus: 2: No uplink".
     */
    public final String getDescription() {
        return "PetcStatus: " + getPetcStatus() + ": " + mDescription;
    }

    public static PetcStatus fromPetcStatus(int petcStatus) {

        // The fast path works because OK through NO_TIMEOUT are declared with codes 0 to 11,
        // matching their ordinals. For example, 3 gives NOT_CONNECTED. Code 12 passes the range
        // check, but ordinal 12 is UNKNOWN with code -1, so it falls through. Both reports fire
        // and UNKNOWN is returned. Code -1 skips this block, reports once, and the scan finds
        // UNKNOWN.
        if (petcStatus >= 0 && petcStatus < values().length) {
            PetcStatus s = values()[petcStatus];
            if (s.mPetcStatus == petcStatus) {
                return s;
            }
        }

        ErrorReporter.report(new IllegalStateException("Petc status natural ordering is broken for " + petcStatus));

        for (PetcStatus status : values()) {
            if (status.mPetcStatus == petcStatus) {
                return status;
            }
        }

        ErrorReporter.report(new IllegalStateException("Unknown petcStatus == " + petcStatus));

        return UNKNOWN;
    }

    /**
     * BUSY counts as success here, unlike in PetcRepositoryImpl.handleStatus, where it is treated
     * as not connected.
     */
    public final boolean isSuccess() {
        return this == OK || this == BUSY;
    }

    @Override
    public final String toString() {
        return "PetcStatus{" +
                "code=" + mPetcStatus +
                ", desc='" + mDescription + "'" +
                '}';
    }
}
