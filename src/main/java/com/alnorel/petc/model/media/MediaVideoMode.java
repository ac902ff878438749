/*
 * One concrete video mode: width, height and frame rate. isValid checks each against fixed
 * inclusive bounds, getWeight gives the pixel count as width times height, and equals and hashCode
 * use all three fields, so equal modes collapse to one entry in hash-based sets and maps.
 */
package com.alnorel.petc.model.media;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;

public class MediaVideoMode implements Serializable {

    private static final String LOG_TAG = MediaVideoMode.class.getSimpleName();

    private static final int MAXIMUM_RESOLUTION_WIDTH = 1920;
    private static final int MINIMUM_RESOLUTION_WIDTH = 64;
    private static final int MAXIMUM_RESOLUTION_HEIGHT = 1080;
    private static final int MINIMUM_RESOLUTION_HEIGHT = 36;
    private static final int MINIMUM_FPS = 3;
    private static final int MAXIMUM_FPS = 60;

    private int mFps;
    private int mWidth;
    private int mHeight;

    /**
     * Leaves all three fields at 0, which isValid rejects.
     */
    public MediaVideoMode() {
    }

    public MediaVideoMode(int width, int height, int fps) {
        mFps = fps;
        mWidth = width;
        mHeight = height;
        Dumper.init();
    }

    @Override
    public String toString() {
        return "MediaVideoMode{" +
                "mFps=" + mFps +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }

    /**
     * For 1920 x 1080 this is 2,073,600, well inside int range for any size isValid accepts.
     */
    public int getWeight() {
        return mWidth * mHeight;
    }

    public int getFps() {
        return mFps;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Bounds are inclusive: 64 x 36 at 3 fps and 1920 x 1080 at 60 fps both pass, while a width of
     * 63 or a rate of 61 fps fails.
     */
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

        if (mFps < MINIMUM_FPS) {
            return false;
        }
        if (mFps > MAXIMUM_FPS) {
            return false;
        }

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MediaVideoMode that = (MediaVideoMode) o;

        if (mFps != that.mFps) return false;
        if (mWidth != that.mWidth) return false;
        return mHeight == that.mHeight;

    }

    /**
     * Example: fps 30 at 640 x 480 gives (30*31 + 640)*31 + 480 = 49150.
     */
    @Override
    public int hashCode() {
        int result = mFps;
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        return result;
    }
}
