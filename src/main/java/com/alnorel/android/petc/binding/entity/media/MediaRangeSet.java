/*
 * Holds a media parameter either as a min/max range or as a list of discrete values. Each argument
 * constructor fills exactly one form and leaves the other null, and the no-arg constructor fills
 * neither. getMin and getMax read the range while getSet reads the list, so callers must use the
 * accessors that match how the instance was built.
 */
package com.alnorel.android.petc.binding.entity.media;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class MediaRangeSet implements Serializable{
    private Range mRange;
    private Set mSet;

    public MediaRangeSet() {
    }

    public MediaRangeSet(int min, int max) {
        mRange = new Range(min, max);
    }

    public MediaRangeSet(int []set) {
        mSet = new Set(set);
    }

    /**
     * mRange is assigned only by the (min, max) constructor.
     */
    public int getMax() {
        return mRange.mMax;
    }

    public int getMin() {
        return mRange.mMin;
    }

    /**
     * Returns the inner list itself rather than a copy, so changes made through it alter this
     * object.
     */
    public List<Integer> getSet() {
        return mSet.unwrap(mSet);
    }

    @Override
    public String toString() {
        return "MediaRangeSet{" +
                "mRange=" + mRange +
                ", mSet=" + mSet +
                '}';
    }

    private class Range implements Serializable {
        int mMin;
        int mMax;

        Range(int min, int max) {
            mMin = min;
            mMax = max;
        }

        @Override
        public String toString() {
            return "Range{" +
                    "mMin=" + mMin +
                    ", mMax=" + mMax +
                    '}';
        }
    }
    private class Set implements Serializable {
        private final List<Integer> mSet = new ArrayList<>();

        Set(int[] set) {
            // A null array yields an empty list rather than a null one.
            if (set != null) {
                for (int element : set) {
                    mSet.add(element);
                }
            }
        }

        List unwrap(Set wrapped) {
            return wrapped.mSet;
        }

        @Override
        public String toString() {
            return "Set{" +
                    "mSet=" + mSet +
                    '}';
        }
    }
}
