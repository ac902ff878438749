/*
 * Groups one snapshot of hopper, auger, launcher and proximity readings into a single serializable
 * object that callers read through getters. The constructor stores each reference as passed, with
 * no null check, so any part is null if the caller passed null.
 */
package com.alnorel.android.petc.binding.entity.bites;

import java.io.Serializable;

public class BitesInfo implements Serializable {
    /**
     * Nothing in this class reads Action; its ordinals follow declaration order, from 0 for LOAD
     * to 3 for MAX.
     */
    public enum Action {
        LOAD,
        LAUNCH,
        STATUS,
        MAX
    }

    private Hopper mHopper;
    private Auger mAuger;
    private Launcher mLauncher;
    private Proximity mProximity;

    public BitesInfo(Hopper hopper,
                     Auger auger,
                     Launcher launcher,
                     Proximity proximity) {
        mHopper = hopper;
        mAuger = auger;
        mLauncher = launcher;
        mProximity = proximity;
    }

    public Auger getAuger() {
        return mAuger;
    }

    public Hopper getHopper() {
        return mHopper;
    }

    public Launcher getLauncher() {
        return mLauncher;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    public Proximity getProximity() {
        return mProximity;
    }

    @Override
    public String toString() {
        return "BitesInfo{" +
                "mHopper=" + mHopper +
                ", mAuger=" + mAuger +
                ", mLauncher=" + mLauncher +
                ", mProximity=" + mProximity +
                '}';
    }
}
