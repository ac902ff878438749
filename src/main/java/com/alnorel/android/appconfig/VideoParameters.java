/*
 * Describes one video profile: a Resolution, a frame rate and a minimum bitrate, mapped to the
 * JSON keys res, fps and min_bitrate. Instances come from Gson through the no-argument
 * constructor, from the other constructors, or from the nested Builder. The builder's setters
 * reject values below 1, and its build demands a resolution and an fps. isValid applies tighter
 * ranges, and equals, hashCode and toString all use the same three fields.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

public class VideoParameters {

    @SerializedName("res") public Resolution resolution;
    @SerializedName("fps") public int fps;
    @SerializedName("min_bitrate") public int minBitrate;

    public VideoParameters(final Resolution resolution,
                           final int fps,
                           final int minBitrate) {
        // Only the resolution is checked here; fps and minBitrate are stored without checks.
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }

        this.resolution = resolution;
        this.fps = fps;
        this.minBitrate = minBitrate;
    }

    public VideoParameters() {
    }

    public VideoParameters(final Resolution resolution,
                           final int fps) {
        if (resolution == null) {
            throw new IllegalArgumentException("resolution shouldn't be null");
        }

        this.resolution = resolution;
        this.fps = fps;
        // Leaves minBitrate at 0, which isValid rejects. For example, 640x360 at 10 fps built this
        // way is not valid until a bitrate of at least 1000 is assigned.
        this.minBitrate = 0;
    }

    public VideoParameters(final VideoParameters videoParameters) {
        if (videoParameters == null) {
            throw new IllegalArgumentException("videoParameters shouldn't be null");
        }

        // Copies the resolution so the two objects never share one Resolution; this requires the
        // source to have a non-null resolution.
        this.resolution = videoParameters.resolution.copy();
        this.fps = videoParameters.fps;
        this.minBitrate = videoParameters.minBitrate;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoParameters that = (VideoParameters) o;

        if (fps != that.fps) return false;
        if (minBitrate != that.minBitrate) return false;
        // The resolution comparison is null-safe, because the no-argument constructor leaves
        // resolution null.
        return resolution != null ? resolution.equals(that.resolution) : that.resolution == null;

    }

    @Override
    public int hashCode() {
        int result = resolution != null ? resolution.hashCode() : 0;
        result = 31 * result + fps;
        result = 31 * result + minBitrate;
        return result;
    }

    /**
     * Example: 160x90 at 5 fps with a 50000 bitrate passes every check, while 1280x720 at 2 fps
     * fails the fps check. It reads resolution directly, so it needs a non-null resolution.
     */
    public final boolean isValid() {
        // resolution must lie within 64x36 .. 1920x1080
        if (resolution.width < 64 || resolution.width > 1920
                || resolution.height < 36 || resolution.height > 1080) {
            return false;
        }

        if (fps < 3) {
            return false;
        }

        if (fps > 60) {
            return false;
        }

        if (minBitrate < 1_000) {
            return false;
        }

        if (minBitrate > 100_000_000) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        // Produces text such as 1280x720@15:800000.
        final StringBuilder sb = new StringBuilder();
        sb.append(resolution.toString());
        sb.append("@");
        sb.append(fps);
        sb.append(":");
        sb.append(minBitrate);
        return sb.toString();
    }

    public final static class Builder {

        private Resolution resolution;
        private int fps;
        /**
         * Stays 0 when setMinBitrate is never called, and build accepts that value.
         */
        private int minBitrate = 0;

        public final Builder from(final VideoParameters from) {
            if (from == null) {
                throw new IllegalArgumentException("from can't be null");
            }

            // Copies the source's resolution, so later changes to the source's Resolution do not
            // reach the builder.
            this.resolution = from.resolution.copy();
            this.fps = from.fps;
            this.minBitrate = from.minBitrate;

            return this;
        }

        public final Builder setResolution(final Resolution resolution) {
            if (resolution == null) {
                throw new IllegalArgumentException("resolution can't be null");
            }

            // Stored by reference, unlike in from, so the built object shares this Resolution with
            // the caller.
            this.resolution = resolution;

            return this;
        }

        public final Builder setFps(final int fps) {
            if (fps <= 0) {
                throw new IllegalArgumentException("fps can't be less than 1: " + fps);
            }

            this.fps = fps;

            return this;
        }

        public final Builder setMinBitrate(final int minBitrate) {
            if (minBitrate <= 0) {
                throw new IllegalArgumentException("minBitrate can't be less than 1: " + minBitrate);
            }

            this.minBitrate = minBitrate;

            return this;
        }

        public final VideoParameters build() {
            if (resolution == null) {
                throw new IllegalArgumentException("mResolution can't be null");
            }

            // Needed because fps stays at 0 when setFps was never called.
            if (fps <= 0) {
                throw new IllegalArgumentException("mFPS can't be less than 1: " + fps);
            }

            return new VideoParameters(resolution, fps, minBitrate);
        }
    }
}
