/*
 * Holds a proximity sensor reading: a distance stored as given and a status mapped from its
 * ordinal, with 0 giving NONE and 5 giving TIMEOUT.
 */
package com.alnorel.android.petc.binding.entity.bites;

import com.symetec.PlottLogger;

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

    @SuppressWarnings({"UnusedDeclaration"})
    private long distance;
    private Status status;

    public Proximity(int status, long distance) {
        this.distance = distance;

        try {
            // An ordinal outside 0..6 throws when indexing values(). The catch logs it and status
            // remains null, while distance is already stored.
            this.status = Status.values()[status];
        } catch(Exception e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Proximity()");
        }
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public long getDistance() {
        return distance;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public Status getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "Proximity{" +
                "status=" + status +
                ", distance=" + distance +
                '}';
    }
}
