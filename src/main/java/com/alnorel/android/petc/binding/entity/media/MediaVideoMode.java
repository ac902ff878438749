/*
 * Describes one video mode by width, height and frame rate, with value-based equality and a
 * validity check against fixed bounds. equals and hashCode use the same three fields, so equal
 * modes hash alike and behave consistently as keys in hash-based sets and maps.
 */
package com.alnorel.android.petc.binding.entity.media;

import java.io.Serializable;
import java.util.Objects;

public class MediaVideoMode implements Serializable{
    /**
     * The bounds are inclusive: 1920x1080 at 60 fps and 64x36 at 3 fps both pass isValid, while
     * 1921 wide or 2 fps fail.
     */
    private static final int MAXIMUM_FPS = 60;
    private static final int MINIMUM_FPS = 3;
    private static final int MAXIMUM_RESOLUTION_WIDTH = 1920;
    private static final int MINIMUM_RESOLUTION_WIDTH = 64;
    private static final int MAXIMUM_RESOLUTION_HEIGHT = 1080;
    private static final int MINIMUM_RESOLUTION_HEIGHT = 36;
    private int mFps;
    private int mWidth;
    private int mHeight;

    public MediaVideoMode() {
    }

    public MediaVideoMode(int width, int height, int fps) {
        mFps = fps;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj == null || getClass() != obj.getClass()) return false;
        MediaVideoMode mediaVideoMode = (MediaVideoMode) obj;

        return mFps == mediaVideoMode.mFps && mWidth == mediaVideoMode.mWidth && mHeight == mediaVideoMode.mHeight;

    }

    public int getFps() {
        return mFps;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Width times height computed in int arithmetic; 1280x720 gives 921600.
     */
    public int getWeight() {
        return mWidth * mHeight;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mFps, mWidth, mHeight);
    }

    public boolean isValid() {
        // Each bound is checked in turn and the first failure returns false. A default-constructed
        // mode, with all fields 0, fails on width.
        if(mWidth < MINIMUM_RESOLUTION_WIDTH) {
            return false;
        }
        if(mWidth > MAXIMUM_RESOLUTION_WIDTH) {
            return false;
        }
        if(mHeight < MINIMUM_RESOLUTION_HEIGHT) {
            return false;
        }
        if(mHeight > MAXIMUM_RESOLUTION_HEIGHT) {
            return false;
        }
        if(mFps < MINIMUM_FPS) {
            return false;
        }
        if(mFps > MAXIMUM_FPS) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "MediaVideoMode{" +
                "mFps=" + mFps +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                '}';
    }
}
