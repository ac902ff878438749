/*
 * Describes one video mode (resolution, frame rate and minimum bitrate) that Gson reads and writes
 * under the JSON keys "res", "fps" and "min_bitrate". Instances come from Gson filling fields
 * after the no-argument constructor, from the checking constructors, or from the nested Builder,
 * which copies an existing instance through the package-level read helpers. The constructors
 * reject only a null resolution, so isValid is the one place where ranges are enforced. compareTo
 * orders modes by pixels per second and ignores bitrate.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
public class VideoParameters {

    /**
     * Frame-rate bounds are used only by isValid; a value outside 3..60 makes isValid return false
     * rather than throw.
     */
    private static final int MINIMUM_FPS = 3;
    private static final int MAXIMUM_FPS = 60;
    /**
     * Divisor that turns the stored bits per second into kilobits, so 2,500,000 becomes 2500.
     */
    private static final int BIT_PER_KBIT = 1000;

    /**
     * isValid accepts a minimum bitrate only within 1000..100,000,000 inclusive, so the 0 left by
     * the two-argument constructor or an unset Builder always fails validation.
     */
    private static final int MINIMUM_BORDER_MINIMUM_BITRATE = 1000;
    private static final int MAXIMUM_BORDER_MINIMUM_BITRATE = 100000000;

    @SerializedName("res")
    private Resolution mResolution;
    @SerializedName("fps")
    private int mFPS;
    @SerializedName("min_bitrate")
    private int mMinBitrate;

    /**
     * Package-level read helpers that Builder.from uses to take the three fields from a source
     * instance.
     */
    static Resolution readResolution(VideoParameters videoParameters) {
        return videoParameters.mResolution;
    }

    static int readFps(VideoParameters videoParameters) {
        return videoParameters.mFPS;
    }

    static int readMinBitrate(VideoParameters videoParameters) {
        return videoParameters.mMinBitrate;
    }

    /**
     * Leaves the resolution null and both numbers zero until Gson or a caller fills the fields.
     */
    public VideoParameters() {
    }

    public VideoParameters(@NonNull Resolution resolution, int fps, int minBitrate) {
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }

        mResolution = resolution;
        mFPS = fps;
        mMinBitrate = minBitrate;
    }

    /**
     * Applies the same null check as the three-argument form but fixes the bitrate at 0, which
     * isValid rejects.
     */
    public VideoParameters(@NonNull Resolution resolution, int fps) {
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }

        mResolution = resolution;
        mFPS = fps;
        mMinBitrate = 0;
    }

    /**
     * The resolution goes through copy() while the two ints are plain value copies; a source whose
     * resolution is null throws NullPointerException here.
     */
    public VideoParameters(@NonNull VideoParameters videoParameters) {
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters shouldn't be null");
        }

        mResolution = videoParameters.mResolution.copy();
        mFPS = videoParameters.mFPS;
        mMinBitrate = videoParameters.mMinBitrate;
    }

    /**
     * Compares by width * height * fps.
     *
     * @param o not null, a {@link VideoParameters}
     * @return 1 if this is higher than o, -1 if lower, 0 if equal
     */
    public int compareTo(Object o) {
        // Example: 1280x720 at 30 fps gives 27,648,000, and 1920x1080 at 15 fps gives 31,104,000,
        // so comparing the first to the second returns -1.
        int firstCube = mResolution.getWidth() * mResolution.getHeight() * mFPS;

        // An argument that is not a VideoParameters throws ClassCastException.
        final VideoParameters videoParameters = (VideoParameters) o;
        final int secondCube = videoParameters.mResolution.getWidth()
                * videoParameters.mResolution.getHeight()
                * videoParameters.getFps();

        // Bitrate takes no part, so two modes that differ only in bitrate compare as 0 even though
        // equals returns false for them.
        if (firstCube == secondCube) {
            return 0;
        } else {
            return firstCube > secondCube ? 1 : -1;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoParameters that = (VideoParameters) o;

        if (mFPS != that.mFPS) return false;
        if (mMinBitrate != that.mMinBitrate) return false;
        return mResolution != null ? mResolution.equals(that.mResolution) : that.mResolution == null;

    }

    @IntRange(from = 0)
    public int getBitrateBS() {
        return mMinBitrate;
    }

    /**
     * The result is the stored bits per second converted to kilobits.
     */
    @IntRange(from = 0)
    public int getBitrateKbs() {
        if (mMinBitrate == 0) {
            return mMinBitrate;
        }
        // Integer division truncates, so 1999 gives 1 and 999 gives 0.
        return mMinBitrate / BIT_PER_KBIT;
    }

    @IntRange(from = 0)
    public int getFps() {
        return mFPS;
    }

    @NonNull
    public Resolution getResolution() {
        return mResolution;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals checks, so equal instances hash alike; a null
        // resolution contributes 0.
        int result = mResolution != null ? mResolution.hashCode() : 0;
        result = 31 * result + mFPS;
        result = 31 * result + mMinBitrate;
        return result;
    }

    /**
     * Checks the resolution first and then the fps and bitrate ranges, returning false at the
     * first failure; a null or self-reported invalid resolution fails before any number is looked
     * at.
     */
    public boolean isValid() {
        if (mResolution == null || !mResolution.isValid()) return false;
        if (mFPS < MINIMUM_FPS) return false;
        if (mFPS > MAXIMUM_FPS) return false;
        if (mMinBitrate < MINIMUM_BORDER_MINIMUM_BITRATE) return false;
        return (mMinBitrate <= MAXIMUM_BORDER_MINIMUM_BITRATE);
    }

    @Override
    public String toString() {
        // Produces the resolution's own text followed by "@", the fps, ":" and the bitrate in bits
        // per second, for example "...@30:2500000".
        return mResolution.toString() + "@" + mFPS + ":" + mMinBitrate;
    }

    /**
     * The Builder starts with a null resolution and zero fps, so build throws until setResolution
     * (or from) and setFPS have run; the bitrate may stay 0.
     */
    public static final class Builder {
        private Resolution mResolution;
        private int mFPS;
        private int mMinBitrate = 0;

        @NonNull
        public VideoParameters build() {
            if (mResolution == null) throw new IllegalArgumentException("mResolution can't be null");
            // build requires only fps of at least 1, which is looser than isValid's 3..60 range,
            // so a built value can still be invalid.
            if (mFPS < 1) throw new IllegalArgumentException("mFPS can't be less than 1: " + mFPS);
            return new VideoParameters(mResolution, mFPS, mMinBitrate);
        }

        public Builder from(@NonNull VideoParameters videoParameters) {
            if (videoParameters == null) throw new IllegalArgumentException("from can't be null");
            // from takes the resolution through copy(), whereas setResolution keeps the reference
            // it is given.
            mResolution = VideoParameters.readResolution(videoParameters).copy();
            mFPS = VideoParameters.readFps(videoParameters);
            mMinBitrate = VideoParameters.readMinBitrate(videoParameters);
            return this;
        }

        public Builder setFPS(@IntRange(from = 1) int fps) {
            if (fps < 1) throw new IllegalArgumentException("fps can't be less than 1: " + fps);
            mFPS = fps;
            return this;
        }

        /**
         * This setter refuses 0, yet 0 remains the bitrate when the setter is never called.
         */
        public Builder setMinBitrate(@IntRange(from = 1) int minBitrate) {
            if (minBitrate < 1) throw new IllegalArgumentException("minBitrate can't be less than 1: " + minBitrate);
            mMinBitrate = minBitrate;
            return this;
        }

        public Builder setResolution(@NonNull Resolution resolution) {
            if (resolution == null) throw new IllegalArgumentException("resolution can't be null");
            mResolution = resolution;
            return this;
        }

    }

}
