/*
 * Models one hopper reading: a status mapped from a raw ordinal, a fill load and a capacity. It
 * also gives a coarse LoadRatio that getLoadRation recomputes from the stored load on each call,
 * so the ratio always matches the load.
 */
package com.alnorel.android.petc.binding.entity.bites;

import androidx.annotation.IntRange;

import com.symetec.PlottLogger;

import java.io.Serializable;

public class Hopper implements Serializable {
    private static final String LOG_TAG = "Hopper";
    private static final int MAX_LOAD = 99;
    private static final int EMPTY_LOAD = 0;
    /**
     * Thresholds for fromLoad: a load of 0 or less counts as empty, 1 through 20 as low, and
     * anything above 20 as high.
     */
    private static final int LOW_LOAD = 20;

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
         * The checks run from high to low. So 21 gives HIGH, both 20 and 1 give LOW, and 0 or any
         * negative load gives EMPTY; nothing caps values above MAX_LOAD.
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

    /**
     * The range annotation only guides lint checks; the constructor stores load without clamping
     * it.
     */
    @IntRange(from = 0, to = MAX_LOAD)
    private int mLoad;
    @SuppressWarnings({"UnusedDeclaration"})
    private int mCapacity;
    private Status mStatus;

    public Hopper(int status, @IntRange(from = 0, to = MAX_LOAD) int load, int capacity) {
        try {
            // An ordinal outside 0..7 is logged by the catch and leaves mStatus null, while load
            // and capacity are still stored.
            mStatus = Status.values()[status];
        } catch(Exception e) {
            PlottLogger.errorWithThrowable(LOG_TAG, e, "Hopper()");
        }

        mLoad = load;
        mCapacity = capacity;
    }

    public int getCapacity() {
        return mCapacity;
    }

    public int getLoad() {
        return mLoad;
    }

    public LoadRatio getLoadRation() {
        return LoadRatio.fromLoad(mLoad);
    }

    public Status getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "Hopper{" +
                "mLoad=" + mLoad +
                ", mCapacity=" + mCapacity +
                ", mStatus=" + mStatus +
                '}';
    }
}
