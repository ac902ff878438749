/*
 * Holds fixed tuning values for video quality management; instances come only from create(), which
 * calls the private constructor, so every instance carries the same numbers.
 */
package com.alnorel.android.video;

final public class VideoQualityManagerConfiguration {

    /**
     * Package-private final fields, read directly by code in this package rather than through
     * getters.
     */
    final int minBitrate;
    final int maxBitrate;

    /** Statistics interval, 7 sec. */
    final long statisticsIntervalSeconds;
    final long suggestionIntervalSeconds;

    /** Lower threshold for metric. */
    final float lowThreshold;
    /** Higher threshold for metric. */
    final float highThreshold;

    final long timeoutSeconds;

    final private int maxRetries;

    final float lossWeight;
    final float jitterWeight;
    final float rttWeight;
    final float bandwidthWeight;
    final float frameRateWeight;

    static VideoQualityManagerConfiguration create() {
        return new VideoQualityManagerConfiguration();
    }

    private VideoQualityManagerConfiguration() {
        minBitrate = 100000;
        maxBitrate = 1500000;
        statisticsIntervalSeconds = 7;
        // Evaluates to 25 seconds: three 7-second statistics intervals plus 4.
        suggestionIntervalSeconds = 7 * 3 + 4;
        highThreshold = 0.03f;
        lowThreshold = 0.25f;
        timeoutSeconds = 9;
        maxRetries = 10;
        lossWeight = 0.66f;
        jitterWeight = 0.9f;
        rttWeight = 1.1f;
        bandwidthWeight = 0.33f;
        frameRateWeight = 0.33f;
    }
}
