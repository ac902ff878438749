/*
 * Holds either a discrete list of ints or a min/max pair, chosen by which constructor runs, while
 * the other inner holder stays null. getSet reads only the list form and getMin/getMax only the
 * range form, so callers must know which kind they hold, and the no-arg constructor leaves both
 * null. Both holders are non-static inner classes, so each carries a reference to its
 * MediaRangeSet, which is Serializable too.
 */
package com.alnorel.petc.model.media;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MediaRangeSet implements Serializable {

    private static final String LOG_TAG = MediaRangeSet.class.getSimpleName();

    private Range mRange;
    private Set2 mSet;

    public MediaRangeSet() {
    }

    public MediaRangeSet(int min, int max) {
        mRange = new Range(min, max);
        Dumper.init();
    }

    /**
     * A null array yields an empty list; duplicates and order are kept, so {8000, 8000, 16000}
     * stays three entries.
     */
    public MediaRangeSet(int[] values) {
        mSet = new Set2(values);
        Dumper.init();
    }

    public List<Integer> getSet() {
        return mSet.values;
    }

    public int getMin() {
        return mRange.min;
    }

    public int getMax() {
        return mRange.max;
    }

    @Override
    public String toString() {
        return "MediaRangeSet{" +
                "mRange=" + mRange +
                ", mSet=" + mSet +
                '}';
    }

    private final class Set2 implements Serializable {

        final List<Integer> values = new ArrayList<>();

        Set2(int[] values) {
            if (values != null) {
                for (int value : values) {
                    this.values.add(value);
                }
            }
        }

        @Override
        public final String toString() {
            return "Set{" + "mSet=" + values + '}';
        }
    }

    private final class Range implements Serializable {
        int min;
        int max;

        Range(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public final String toString() {
            return "Range{" + "mMin=" + min + ", mMax=" + max + '}';
        }
    }
}
