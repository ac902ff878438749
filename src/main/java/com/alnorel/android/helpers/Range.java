package com.alnorel.android.helpers;

import androidx.annotation.NonNull;

/**
 * Closed range [lower, upper] of comparable values.
 */
public final class Range<T extends Comparable<? super T>> {

    @NonNull
    private final T mLower;
    @NonNull
    private final T mUpper;

    public Range(@NonNull T lower, @NonNull T upper) {
        if (lower.compareTo(upper) > 0) {
            throw new IllegalArgumentException("lower must be less than or equal to upper");
        }
        mLower = lower;
        mUpper = upper;
    }

    public boolean contains(@NonNull T value) {
        return mLower.compareTo(value) <= 0 && mUpper.compareTo(value) >= 0;
    }

    /**
     * True when the two ranges share at least one value (touching bounds count).
     */
    public boolean intersects(@NonNull Range<T> other) {
        return mLower.compareTo(other.mUpper) <= 0 && other.mLower.compareTo(mUpper) <= 0;
    }

    @Override
    public String toString() {
        return "[" + mLower + ", " + mUpper + "]";
    }
}
