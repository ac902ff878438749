/*
 * Holds the fixed tuning values for video quality adaptation: bitrate bounds, timing intervals,
 * scaling factors and weight settings. The private constructor sets every value, so each instance
 * from create() carries the same numbers, and none can change afterwards. Code in this package
 * reads the values through the getters.
 */
package com.alnorel.android.videoquality;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;

/**
 * Instances come only from create(), and the final fields with no setters make each one immutable.
 */
public final class VideoQualityConfiguration {

    /**
     * The IntRange and FloatRange annotations are lint hints only; nothing in this class checks
     * the values at run time.
     */
    @IntRange(from = 1)
    private final int defaultBitrate;
    @IntRange(from = 1)
    private final int minBitrate;
    @IntRange(from = 1)
    private final int maxBitrate;

    @IntRange(from = 1)
    private final long stableDurationSec;
    @IntRange(from = 1)
    private final long measureIntervalSec;
    @FloatRange(from = 1.0f / 1000)
    private final float downscaleThreshold;
    @FloatRange(from = 1.0f / 1000)
    private final float downscaleFactor;
    @FloatRange(from = 1.0f / 1000)
    private final float stableFactor;
    @FloatRange(from = 1.0f / 1000)
    private final float growthThreshold;
    @FloatRange(from = 1.0f / 1000)
    private final float weightPenalty;
    @FloatRange(from = 1.0f / 1000)
    private final float weightStep;
    @FloatRange(from = 1.0f / 1000)
    private final float minWeight;
    @IntRange(from = 0)
    private final long timeoutMs;
    private final int sampleCount;

    /**
     * Default and minimum bitrate are both 100000, so the starting bitrate equals the floor; the
     * maximum of 1500000 is fifteen times that.
     */
    private VideoQualityConfiguration() {
        this.defaultBitrate = 100000;
        this.minBitrate = 100000;
        this.maxBitrate = 1500000;
        this.stableDurationSec = 7;
        this.measureIntervalSec = 15;
        this.downscaleThreshold = 0.35f;
        this.minWeight = 0.01f;
        // timeoutMs has a lower bound of 0, unlike the other values, whose bounds start at 1 or
        // 1/1000.
        this.timeoutMs = 9;
        this.sampleCount = 10;
        this.downscaleFactor = 0.66f;
        this.stableFactor = 0.9f;
        this.growthThreshold = 1.10f;
        this.weightStep = 0.33f;
        this.weightPenalty = 0.33f;
    }

    @NonNull
    static VideoQualityConfiguration create() {
        return new VideoQualityConfiguration();
    }

    @IntRange(from = 1)
    int getDefaultBitrate() {
        return defaultBitrate;
    }

    @IntRange(from = 1)
    int getMinBitrate() {
        return minBitrate;
    }

    @IntRange(from = 1)
    int getMaxBitrate() {
        return maxBitrate;
    }

    @IntRange(from = 1)
    long getStableDurationSec() {
        return stableDurationSec;
    }

    @IntRange(from = 1)
    long getMeasureIntervalSec() {
        return measureIntervalSec;
    }

    @FloatRange(from = 1.0f / 1000)
    float getDownscaleThreshold() {
        return downscaleThreshold;
    }

    @FloatRange(from = 1.0f / 1000)
    float getDownscaleFactor() {
        return downscaleFactor;
    }

    @FloatRange(from = 1.0f / 1000)
    float getWeightStep() {
        return weightStep;
    }

    @FloatRange(from = 1.0f / 1000)
    float getWeightPenalty() {
        return weightPenalty;
    }

    @FloatRange(from = 1.0f / 1000)
    float getStableFactor() {
        return stableFactor;
    }

    @FloatRange(from = 1.0f / 1000)
    float getMinWeight() {
        return minWeight;
    }

    @IntRange(from = 0)
    long getTimeoutMs() {
        return timeoutMs;
    }

}
