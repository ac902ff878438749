/*
 * Holds one auger reading as a serializable value. The constructor maps a raw status ordinal onto
 * Status and stores the feed delay and cycle count as given.
 */
package com.alnorel.android.petc.binding.entity.bites;

import com.symetec.PlottLogger;

import java.io.Serializable;

public class Auger implements Serializable {
    private static final String LOG_TAG = "Auger";

    public enum Status {
        NONE,
        OK,
        ERROR,
        NOT_AVAILABLE,
        NO_RESPONSE,
        TIMEOUT,
        JAM,
        MAX
    }

    private Status mStatus;
    private long mFeedDelay;
    @SuppressWarnings({"UnusedDeclaration"})
    private long mTotalCycles;

    public Auger(int status, long feedDelay, long totalCycles) {
        try {
            // Status.values() follows declaration order, so 0 gives NONE and 6 gives JAM. An
            // ordinal outside 0..7 throws; the catch logs it and mStatus stays null.
            mStatus = Status.values()[status];
        } catch(Exception e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Auger()");
        }

        mFeedDelay = feedDelay;
        mTotalCycles = totalCycles;
    }

    public Status getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "Auger{" +
                "mStatus=" + mStatus +
                ", mFeedDelay=" + mFeedDelay +
                ", mTotalCycles=" + mTotalCycles +
                '}';
    }
}
