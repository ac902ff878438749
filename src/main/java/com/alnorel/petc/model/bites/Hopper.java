/*
 * Holds a hopper's status, load and capacity. getLoadRation classifies the current load as HIGH,
 * LOW or EMPTY using fixed thresholds. The int status is turned into a Status constant by its
 * ordinal.
 */
package com.alnorel.petc.model.bites;

import com.alnorel.ErrorReporter;
import com.alnorel.android.ChainedException;
import com.alnorel.android.logging.LogScopes;
import com.alnorel.android.util.Dumper;
import com.alnorel.logger.Logger;

import java.io.Serializable;

public class Hopper implements Serializable {

    private static final String LOG_TAG = "Hopper";

    private static final int MAX_LOAD = 99;
    /**
     * Thresholds used by LoadRatio.fromLoad.
     */
    private static final int LOW_LOAD = 20;
    private static final int EMPTY_LOAD = 0;

    public enum Status {
        NONE,
        OK,
        ERROR,
        NOT_AVAILABLE,
        NOT_RESPONSE,
        TIMEOUT,
        SENSOR_ERROR,
        MAX
    }

    public enum LoadRatio {
        HIGH,
        LOW,
        EMPTY;

        /**
         * Each boundary value falls into the lower class: 21 or more gives HIGH, 1 to 20 gives
         * LOW, and 0 or any negative load gives EMPTY.
         */
        public static LoadRatio fromLoad(int load) {
            if (load > LOW_LOAD) {
                return HIGH;
            } else if (load > EMPTY_LOAD) {
                return LOW;
            } else {
                return EMPTY;
            }
        }
    }

    public Hopper(int status, int load, int capacity) {
        try {
            // Status values 0 to 7 map in declaration order, so 6 gives SENSOR_ERROR. A value out
            // of range logs a warning and is reported, and mStatus stays null.
            mStatus = Status.values()[status];
        } catch (Exception e) {
            Logger.warn(LogScopes.BITES, LOG_TAG, "Unknown status: " + status);
            ErrorReporter.report(new ChainedException(e));
        }
        mLoad = load;
        mCapacity = capacity;

        Dumper.init();
    }

    public Status getStatus() {
        return mStatus;
    }

    public int getLoad() {
        return mLoad;
    }

    public int getCapacity() {
        return mCapacity;
    }

    /**
     * Computed on each call from the raw mLoad; capacity is not taken into account, so a load of
     * 15 is LOW whatever the capacity.
     */
    public LoadRatio getLoadRation() {
        return LoadRatio.fromLoad(mLoad);
    }

    private int mLoad;
    private int mCapacity;
    private Status mStatus;

    @Override
    public String toString() {
        return "Hopper{" +
                "mLoad=" + mLoad +
                ", mCapacity=" + mCapacity +
                ", mStatus=" + mStatus +
                '}';
    }
}
