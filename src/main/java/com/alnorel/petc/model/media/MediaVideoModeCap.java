/*
 * Describes a supported video resolution with its allowed frame rates, held as a MediaRangeSet
 * beside an int flag that pairs with the nested FPS constants. Width and height are final and so
 * fixed at construction; the other two fields are also set only by a constructor, since no setters
 * exist.
 */
package com.alnorel.petc.model.media;

import com.alnorel.android.util.Dumper;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaVideoModeCap implements Serializable {

    private static final String LOG_TAG = MediaVideoModeCap.class.getSimpleName();

    @SuppressWarnings("WeakerAccess")
    @Retention(RetentionPolicy.SOURCE)
    public @interface FPS {
        int SET = 0;
        int RANGE = 1;
    }

    private final int mWidth;
    private final int mHeight;
    private int mFpsRangeEnabled; // FPS input - set or range
    private MediaRangeSet mFps;

    /**
     * Final fields must be assigned, hence the explicit zeros; mFps stays null and the flag stays
     * 0, which equals FPS.SET.
     */
    public MediaVideoModeCap() {
        mWidth = 0;
        mHeight = 0;
    }

    public MediaVideoModeCap(int width, int height, int fpsRangeEnabled, MediaRangeSet fps) {
        mWidth = width;
        mHeight = height;
        mFpsRangeEnabled = fpsRangeEnabled;
        mFps = fps;
        Dumper.init();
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

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getFpsRangeEnabled() {
        return mFpsRangeEnabled;
    }

    public MediaRangeSet getFps() {
        return mFps;
    }

}
