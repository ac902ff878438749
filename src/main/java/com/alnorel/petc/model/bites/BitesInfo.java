/*
 * Groups hopper, auger, launcher and proximity readings into one serializable object. The
 * constructor stores the four references exactly as given, so any of them may be null.
 */
package com.alnorel.petc.model.bites;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class BitesInfo implements Serializable {

        private static final String LOG_TAG = "BitesInfo";

        public enum Action {
                LOAD,
                LAUNCH,
                STATUS,
                MAX
        }

        public BitesInfo(Hopper hopper, Auger auger, Launcher launcher, Proximity proximity) {
                mHopper = hopper;
                mAuger = auger;
                mLauncher = launcher;
                mProximity = proximity;

                Dumper.init();
        }

        public Hopper getHopper() {
                return mHopper;
        }

        public Auger getAuger() {
                return mAuger;
        }

        public Launcher getLauncher() {
                return mLauncher;
        }

        public Proximity getProximity() {
                return mProximity;
        }

        /**
         * Assigned only in the constructor, with no setters, so a BitesInfo always points at the
         * same four parts.
         */
        private Hopper mHopper;
        private Auger mAuger;
        private Launcher mLauncher;
        private Proximity mProximity;

        @Override
        public String toString() {
                // Each part contributes its own toString, and a null part prints as null, e.g.
                // BitesInfo{mHopper=null, mAuger=Auger{...}, ...}.
                return "BitesInfo{" +
                        "mHopper=" + mHopper +
                        ", mAuger=" + mAuger +
                        ", mLauncher=" + mLauncher +
                        ", mProximity=" + mProximity +
                        '}';
        }
}
