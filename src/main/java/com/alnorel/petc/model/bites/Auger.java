/*
 * Holds an auger's status, feed delay and total cycle count. The int status is turned into a
 * Status constant by its ordinal.
 */
package com.alnorel.petc.model.bites;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.util.Dumper;
import com.alnorel.logger.Logger;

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

    public Auger(int status, long feedDelay, long totalCycles) {
        try {
            // Status values 0 to 7 map in declaration order, so 6 gives JAM. A value out of range
            // logs a warning and is reported, and mStatus stays null, so getStatus can return
            // null.
            mStatus = Status.values()[status];
        } catch (Exception e) {
            Logger.warn(LogScopes.BITES, LOG_TAG, "Unknown status: " + status);
            ErrorReporter.report(new ChainedException(e));
        }
        mFeedDelay = feedDelay;
        mTotalCycles = totalCycles;

        Dumper.init();
    }

    public Status getStatus() {
        return mStatus;
    }

    /**
     * These fields are assigned only in the constructor; only mStatus has a getter.
     */
    private Status mStatus;
    private long mFeedDelay;
    private long mTotalCycles;

    @Override
    public String toString() {
        return "Auger{" +
                "mStatus=" + mStatus +
                ", mFeedDelay=" + mFeedDelay +
                ", mTotalCycles=" + mTotalCycles +
                '}';
    }
}
