/*
 * Represents a width and height pair, mapped to the JSON keys w and h, with value equality, an
 * area and a copy helper. Only create enforces the 64x36 to 1920x1080 bounds; the constructors
 * accept any values.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

public class Resolution {

    @SerializedName("w") public int width;
    @SerializedName("h") public int height;

    public Resolution(final int mWidth,
                      final int mHeight) {
        this.width = mWidth;
        this.height = mHeight;
    }

    public Resolution() {
    }

    /**
     * Computed in int arithmetic; for example, 1920x1080 gives 2073600.
     */
    public final int getArea() {
        return width * height;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resolution that = (Resolution) o;

        if (width != that.width) return false;
        return height == that.height;
    }

    @Override
    public String toString() {
        // The leading empty string makes this a string concatenation, giving text such as
        // 1280x720.
        return "" + width + "x" + height;
    }

    @Override
    public int hashCode() {
        int result = width;
        // For 1280x720 this gives 31 * 1280 + 720 = 40400.
        result = 31 * result + height;
        return result;
    }

    public final Resolution copy() {
        return new Resolution(width, height);
    }

    public static Resolution create(final int width,
                                    final int height) {
        if (width < 64) {
            throw new IllegalArgumentException("width can't be less than 64: " + width);
        }
        // Bounds are inclusive, so 1920 passes and 1921 throws. Width is checked first, so 32x18
        // fails on its width.
        if (width > 1920) {
            throw new IllegalArgumentException("width can't be greater than 1920: " + width);
        }
        if (height < 36) {
            throw new IllegalArgumentException("height can't be less than 36: " + height);
        }
        if (height > 1080) {
            throw new IllegalArgumentException("height can't be greater than 1080: " + height);
        }

        return new Resolution(width, height);
    }
}
