/*
 * Describes a video frame size as a width and height, written under "w" and "h". create enforces a
 * width of 64 to 1920 and a height of 36 to 1080 and throws otherwise. The public constructors and
 * Gson accept any values, so isValid checks the same bounds afterwards. equals and hashCode use
 * only the two dimensions, so equal sizes behave alike as map keys.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Resolution {

    private static final int MINIMUM_RESOLUTION_WIDTH = 64;
    private static final int MAXIMUM_RESOLUTION_WIDTH = 1920;
    private static final int MINIMUM_RESOLUTION_HEIGHT = 36;
    private static final int MAXIMUM_RESOLUTION_HEIGHT = 1080;

    @SerializedName("w")
    private int mWidth;

    @SerializedName("h")
    private int mHeight;

    @NonNull
    public static Resolution create(@IntRange(from = MINIMUM_RESOLUTION_WIDTH, to = MAXIMUM_RESOLUTION_WIDTH) int width, @IntRange(from = MINIMUM_RESOLUTION_HEIGHT, to = MAXIMUM_RESOLUTION_HEIGHT) int height) {
        if (width < MINIMUM_RESOLUTION_WIDTH) {
            throw new IllegalArgumentException("width can't be less than " + MINIMUM_RESOLUTION_WIDTH + ": " + width);
        }
        if (width > MAXIMUM_RESOLUTION_WIDTH) {
            throw new IllegalArgumentException("width can't be greater than " + MAXIMUM_RESOLUTION_WIDTH + ": " + width);
        }
        if (height < MINIMUM_RESOLUTION_HEIGHT) {
            throw new IllegalArgumentException("height can't be less than " + MINIMUM_RESOLUTION_HEIGHT + ": " + height);
        }
        if (height > MAXIMUM_RESOLUTION_HEIGHT) {
            throw new IllegalArgumentException("height can't be greater than " + MAXIMUM_RESOLUTION_HEIGHT + ": " + height);
        }
        return new Resolution(width, height);
    }

    public Resolution() {
    }

    /**
     * No bounds are checked here; call isValid before relying on them.
     */
    public Resolution(int w, int h) {
        mWidth = w;
        mHeight = h;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Returns the pixel count; for example, 1280x720 gives 921600. Within the valid bounds the
     * largest result is 1920 * 1080 = 2073600, well inside int range.
     */
    public int getWeight() {
        return mWidth * mHeight;
    }

    public boolean isValid() {
        if (mWidth < MINIMUM_RESOLUTION_WIDTH) {
            return false;
        }
        if (mWidth > MAXIMUM_RESOLUTION_WIDTH) {
            return false;
        }
        if (mHeight < MINIMUM_RESOLUTION_HEIGHT) {
            return false;
        }
        if (mHeight > MAXIMUM_RESOLUTION_HEIGHT) {
            return false;
        }
        return true;
    }

    /**
     * equals compares values, so the new instance equals the original while being a separate
     * object.
     */
    @NonNull
    public Resolution copy() {
        return new Resolution(mWidth, mHeight);
    }

    @Override
    public String toString() {
        // Formats as width, then "x", then height, for example "640x360".
        return mWidth + "x" + mHeight;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the classes are compared with getClass, a subclass instance never equals a plain
        // Resolution.
        if (o == null || getClass() != o.getClass()) return false;

        Resolution that = (Resolution) o;

        if (mWidth != that.mWidth) return false;
        return mHeight == that.mHeight;
    }

    @Override
    public int hashCode() {
        int result = mWidth;
        // Uses the usual 31 multiplier; for example, 1280x720 hashes to 31 * 1280 + 720 = 40400.
        result = 31 * result + mHeight;
        return result;
    }
}
