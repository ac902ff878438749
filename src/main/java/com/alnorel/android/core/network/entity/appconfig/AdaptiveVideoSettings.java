/*
 * Holds three thresholds read from the app configuration: a minimum bitrate, a minimum analyze
 * time and a critical packet-loss value. Gson creates instances through the public no-argument
 * constructor, which applies none of the checks. Code creates them through the Builder, whose
 * setters and build reject a bitrate or analyze time below 1 and a negative loss value.
 * provideDefaultAdaptiveVideoSettings builds the fallback that ApplicationConfig.createDefault
 * installs.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Adaptive video settings.
 */
public class AdaptiveVideoSettings {

    /**
     * The defaults are 100 * 1000 = 100000 and 7 * 1000 = 7000, both above the Builder's lower
     * bound of 1.
     */
    private static final long DEFAULT_MINIMUM_BITRATE = 100 * 1000;
    private static final long DEFAULT_MINIMUM_ANALYZE_TIME = 7 * 1000;
    private static final float DEFAULT_CRITICAL_PACKET_LOSS_PERCENTAGE = 0.18f;

    @SerializedName("minimumBitrate")
    private long mMinimumBitrate;

    @SerializedName("minimumAnalyzeTime")
    private long mMinimumAnalyzeTime;

    @SerializedName("criticalPacketLossPercentage")
    private float mCriticalPacketLossPercentage;

    /**
     * The stored float is widened to double, so 0.18f reads back as about 0.18000000715, not
     * exactly 0.18.
     */
    public double getCriticalPacketLossPercentage() {
        return mCriticalPacketLossPercentage;
    }

    public long getMinimumAnalyzeTime() {
        return mMinimumAnalyzeTime;
    }

    public long getMinimumBitrate() {
        return mMinimumBitrate;
    }

    @NonNull
    public static AdaptiveVideoSettings provideDefaultAdaptiveVideoSettings() {
        return new Builder()
                .setMinimumBitrate(DEFAULT_MINIMUM_BITRATE)
                .setMinimumAnalyzeTime(DEFAULT_MINIMUM_ANALYZE_TIME)
                .setCriticalPacketLossPercentage(DEFAULT_CRITICAL_PACKET_LOSS_PERCENTAGE)
                .build();
    }

    public AdaptiveVideoSettings() {
    }

    /**
     * This constructor is private, so outside code gets checked instances only through the
     * Builder. Gson uses the public no-argument constructor instead.
     */
    private AdaptiveVideoSettings(@IntRange(from = 1) long minimumBitrate,
                                  @IntRange(from = 1) long minimumAnalyzeTime,
                                  @FloatRange(from = 0) float criticalPacketLossPercentage) {
        mMinimumBitrate = minimumBitrate;
        mMinimumAnalyzeTime = minimumAnalyzeTime;
        mCriticalPacketLossPercentage = criticalPacketLossPercentage;
    }

    public final static class Builder {

        private long mMinimumBitrate;
        private long mMinimumAnalyzeTime;
        private float mCriticalPacketLossPercentage;

        @NonNull
        public AdaptiveVideoSettings build() {
            // build repeats the setter checks because a setter that was never called leaves its
            // field at 0. For example, new Builder().build() fails here on the bitrate.
            if (mMinimumBitrate < 1) {
                throw new IllegalArgumentException("mMinimumBitrate can't be less than 1: " + mMinimumBitrate);
            }
            if (mMinimumAnalyzeTime < 1) {
                throw new IllegalArgumentException("mMinimumAnalyzeTime can't be less than 1: " + mMinimumAnalyzeTime);
            }
            if (mCriticalPacketLossPercentage < 0) {
                throw new IllegalArgumentException("mCriticalPacketLossPercentage can't be less than 0.0: " + mCriticalPacketLossPercentage);
            }
            return new AdaptiveVideoSettings(mMinimumBitrate, mMinimumAnalyzeTime, mCriticalPacketLossPercentage);
        }

        /**
         * Only negative values are rejected; there is no upper limit.
         */
        public Builder setCriticalPacketLossPercentage(@FloatRange(from = 0) float criticalPacketLossPercentage) {
            if (criticalPacketLossPercentage < 0) {
                throw new IllegalArgumentException("criticalPacketLossPercentage can't be less than 0.0: " + criticalPacketLossPercentage);
            }
            mCriticalPacketLossPercentage = criticalPacketLossPercentage;
            return this;
        }

        /**
         * Any value below 1 is rejected, including 0, which is the same lower bound that build
         * applies.
         */
        public Builder setMinimumAnalyzeTime(@IntRange(from = 0) long minimumAnalyzeTime) {
            if (minimumAnalyzeTime < 1) {
                throw new IllegalArgumentException("minimumAnalyzeTime can't be less than 1: " + minimumAnalyzeTime);
            }
            mMinimumAnalyzeTime = minimumAnalyzeTime;
            return this;
        }

        /**
         * Any value below 1 is rejected, including 0, so a bitrate that passes here also passes
         * the check in build.
         */
        public Builder setMinimumBitrate(@IntRange(from = 0) long minimumBitrate) {
            if (minimumBitrate < 1) {
                throw new IllegalArgumentException("minimumBitrate can't be less than 1: " + minimumBitrate);
            }
            mMinimumBitrate = minimumBitrate;
            return this;
        }
    }
}
