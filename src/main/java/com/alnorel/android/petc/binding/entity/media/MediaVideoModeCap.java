/*
 * Describes one video resolution capability: a fixed width and height, frame rates held as a
 * MediaRangeSet, and an fpsRangeEnabled int stored as given. The FPS constants name the values 0
 * and 1 for SET and RANGE.
 */
package com.alnorel.android.petc.binding.entity.media;

import androidx.annotation.IntDef;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaVideoModeCap implements Serializable{
    private int mFpsRangeEnabled;
    private final int mWidth;
    private final int mHeight;
    private MediaRangeSet mFps;

    public MediaVideoModeCap(int width, int height, int fpsRangeEnabled, MediaRangeSet fps) {
        mWidth = width;
        mHeight = height;
        mFpsRangeEnabled = fpsRangeEnabled;
        mFps = fps;
    }

    /**
     * Width and height are final, so this constructor must assign them. It uses 0 for both, leaves
     * mFps null, and leaves mFpsRangeEnabled at 0, the same value as FPS.SET.
     */
    public MediaVideoModeCap() {
        mWidth = 0;
        mHeight = 0;
    }

    public MediaRangeSet getFps() {
        return mFps;
    }

    @SuppressWarnings("UnusedDeclaration")
    public int getFpsRangeEnabled() {
        return mFpsRangeEnabled;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    @Override
    public String toString() {
        return "MediaVideoModeCap{" +
                "mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mFpsRangeEnabled=" + mFpsRangeEnabled +
                ", mFps=" + mFps +
                '}';
    }

    @IntDef({ FPS.RANGE, FPS.SET })
    @Retention(RetentionPolicy.SOURCE)
    @SuppressWarnings("WeakerAccess")
    public @interface FPS {
        int SET = 0;
        int RANGE = 1;
    }
}
