/*
 * Holds a proximity reading as a status and a distance. The int status is turned into a Status
 * constant by its ordinal.
 */
package com.alnorel.petc.model.bites;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.util.Dumper;
import com.alnorel.logger.Logger;

import java.io.Serializable;

public class Proximity implements Serializable {

    private static final String LOG_TAG = "Proximity";

    public enum Status {
        NONE,
        OK,
        ERROR,
        NOT_AVAILABLE,
        NO_RESPONSE,
        TIMEOUT,
        MAX
    }
    public Proximity(int status, long distance) {
        // Distance is assigned before the status lookup, so it is kept even when the status is out
        // of range.
        this.distance = distance;
        try {
            // Values 0 to 6 map in declaration order, so 5 gives TIMEOUT. A value out of range is
            // logged as an error and reported, and status stays null, so getStatus can return
            // null.
            this.status = Status.values()[status];
        } catch (Exception e) {
            Logger.error(LogScopes.BITES, LOG_TAG, "Unknown status: " + status);
            ErrorReporter.report(new ChainedException(e));
        }

        Dumper.init();
    }

    public Status getStatus() {
        return status;
    }

    public long getDistance() {
        return distance;
    }

    private Status status;
    private long distance;

    @Override
    public String toString() {
        // Produces text such as Proximity{status=OK, distance=12}.
        return "Proximity{" +
                "status=" + status +
                ", distance=" + distance +
                '}';
    }
}
