/*
 * Holds three tuning values for adaptive video. The values come either from JSON through Gson's
 * @SerializedName field mapping, or from code through the nested builder. createDefault chains the
 * builder's validating setters and then calls build, which hands the collected values to the
 * private constructor. The public no-argument constructor leaves every field at zero so that Gson
 * can fill the fields from JSON.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

public class AdaptiveVideoSettings {
    @SerializedName("minimumBitrate") private long minimumBitrate;
    @SerializedName("minimumAnalyzeTime") private long minimumAnalyzeTime;
    @SerializedName("criticalPacketLossPercentage") private float criticalPacketLossPercentage;

    private AdaptiveVideoSettings(final long minimumBitrate,
                                  final long minimumAnalyzeTime,
                                  final float criticalPacketLossPercentage) {
        this.minimumBitrate = minimumBitrate;
        this.minimumAnalyzeTime = minimumAnalyzeTime;
        this.criticalPacketLossPercentage = criticalPacketLossPercentage;
    }

    /**
     * Used when deserializing, so the values come only from the JSON keys and none of the
     * builder's range checks apply.
     */
    public AdaptiveVideoSettings() {
    }

    public static AdaptiveVideoSettings createDefault() {
        return new Builder()
                .setMinimumBitrate(100_000)
                .setMinimumAnalyzeTime(7_000)
                .setCriticalPacketLossPercentage(0.18f)
                .build();
    }

    /**
     * Fields start at zero, and build passes them on as they stand, so any setter that is never
     * called leaves zero in the built object.
     */
    public static final class Builder {
        long minimumBitrate;
        long minimumAnalyzeTime;
        float criticalPacketLossPercentage;

        public Builder setMinimumBitrate(long mimimumBitrate) {
            // Zero and negatives are rejected, so 1 is the smallest bitrate accepted.
            if (mimimumBitrate < 1) {
                throw new IllegalArgumentException("mMinimumBitrate can't be less than 1: " + mimimumBitrate);
            }
            this.minimumBitrate = mimimumBitrate;
            return this;
        }

        public Builder setMinimumAnalyzeTime(long minimumAnalyzeTime) {
            // Same rule as the bitrate: 0 throws and 1 is the smallest value accepted.
            if (minimumAnalyzeTime < 1) {
                throw new IllegalArgumentException("mMinimumAnalyzeTime can't be less than 1: " + minimumAnalyzeTime);
            }
            this.minimumAnalyzeTime = minimumAnalyzeTime;
            return this;
        }

        public Builder setCriticalPacketLossPercentage(float criticalPacketLossPercentage) {
            // Only negatives are rejected; 0 is accepted and there is no upper bound, so 0.18f and
            // 5.0f both pass.
            if (criticalPacketLossPercentage < 0) {
                throw new IllegalArgumentException("mCriticalPacketLossPercentage can't be less than 0.0: " + criticalPacketLossPercentage);
            }
            this.criticalPacketLossPercentage = criticalPacketLossPercentage;
            return this;
        }

        public AdaptiveVideoSettings build() {
            return new AdaptiveVideoSettings(minimumBitrate, minimumAnalyzeTime, criticalPacketLossPercentage);
        }
    }
}
