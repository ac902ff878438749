/*
 * Models the application configuration parsed by Gson: call settings nested in a private Calls
 * object, video bitrate tables, sharing settings, a per-account camera limit and a push-logging
 * flag. The call-related getters read through Calls and return 0, -1 or null when the "calls"
 * object is absent, so callers need not check for it. createDefault assembles a complete fallback
 * from each part's own defaults and sets isDefault, so callers can tell it apart from a parsed
 * config.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration parameters for application.
 */
public class ApplicationConfig {

    /**
     * Used only by createDefault. A parsed config that lacks the key leaves mMaxCamerasPerAccount
     * at 0.
     */
    private static final int DEFAULT_MAXIMUM_CAMERAS_PER_ACCOUNT = 12;
    /**
     * Divisor that turns the bits-per-second video bitrate into kilobits per second.
     */
    private static final int BIT_PER_KBIT = 1000;

    @SerializedName("calls")
    private Calls mCalls;

    @SerializedName("videobitrates")
    private VideoBitrates mVideoBitrates;

    @SerializedName("sharing")
    private SharingSettings mSharingSettings;

    @SerializedName("maximum_cameras_per_account")
    private int mMaxCamerasPerAccount;

    @SerializedName("log_pushes")
    private boolean mLogPushes;

    /**
     * Has no @SerializedName; it becomes true only through createDefault.
     */
    private boolean isDefault = false;

    public int getMaxCamerasPerAccount() {
        return mMaxCamerasPerAccount;
    }

    @Nullable
    public VideoBitrates getVideoBitrates() {
        return mVideoBitrates;
    }

    @Nullable
    public SharingSettings getSharingSettings() {
        return mSharingSettings;
    }

    @IntRange(from = 0)
    public int getInitialAudioBitrate() {
        // mInitialAudioBitrate has no @SerializedName, so only the defaults set it, to 0.
        return mCalls == null ? 0 : mCalls.mInitialAudioBitrate;
    }

    /**
     * @return bits per second.
     */
    @IntRange(from = 0)
    public int getInitialVideoBitrateBS() {
        return mCalls == null ? 0 : mCalls.mInitialVideoBitrate;
    }

    /**
     * @return kilo bits per second.
     */
    @IntRange(from = 0)
    public int getInitialVideoBitrateKbs() {
        // Integer division truncates: 1000000 gives 1000, 1500 gives 1 and 999 gives 0.
        return mCalls == null ? 0 : (mCalls.mInitialVideoBitrate / BIT_PER_KBIT);
    }

    /**
     * Video bitrate threshold for the poor connection alert, or -1 when no calls config is present.
     */
    @IntRange(from = -1)
    public long getPoorConnectionAlertBitrateThreshold() {
        return mCalls == null ? -1L : mCalls.mPoorConnectionAlertBitrateThreshold;
    }

    public boolean isLogPushes() {
        return mLogPushes;
    }

    @Nullable
    public AdaptiveVideoSettings getAdaptiveVideoSettings() {
        // Returns null when the calls object is absent, and also when it is present but has no
        // adaptiveVideoSettings key.
        return mCalls == null ? null : mCalls.mAdaptiveVideoSettings;
    }

    @Nullable
    public BandwidthEstimations getBandwidthEstimations() {
        return mCalls == null ? null : mCalls.mBandwidthEstimations;
    }

    public boolean isDefault() {
        return isDefault;
    }

    @NonNull
    public static ApplicationConfig createDefault() {
        // Every part is filled, so a default config returns non-null values from all the getters
        // marked @Nullable.
        final ApplicationConfig defaultApplicationConfig = new ApplicationConfig();
        defaultApplicationConfig.mCalls = Calls.createDefaultCalls();
        defaultApplicationConfig.mVideoBitrates = VideoBitrates.provideDefaultVideoBitrates();
        defaultApplicationConfig.mSharingSettings = SharingSettings.provideDefaultSharingSettings();
        defaultApplicationConfig.mMaxCamerasPerAccount = DEFAULT_MAXIMUM_CAMERAS_PER_ACCOUNT;
        defaultApplicationConfig.mLogPushes = false;
        defaultApplicationConfig.isDefault = true;
        return defaultApplicationConfig;
    }

    /**
     * Private holder for the "calls" JSON object. The outer class exposes its values only through
     * getters that handle a missing Calls.
     */
    private static final class Calls {
        private static final long DEFAULT_POOR_CONNECTION_ALERT_BITRATE_THRESHOLD = 100 * 1000;
        /**
         * The initial video bitrate is 1000 * 1000 = 1000000 bits per second, which
         * getInitialVideoBitrateKbs reports as 1000. The alert threshold is 100 * 1000 = 100000.
         */
        private static final int DEFAULT_INITIAL_VIDEO_BITRATE = 1000 * 1000;
        private static final int DEFAULT_INITIAL_AUDIO_BITRATE = 0;

        @SerializedName("poorConnectionAlertBitrateThreshold")
        private long mPoorConnectionAlertBitrateThreshold;

        @SerializedName("initialBitrate")
        private int mInitialVideoBitrate;

        private int mInitialAudioBitrate;

        @SerializedName("adaptiveVideoSettings")
        private AdaptiveVideoSettings mAdaptiveVideoSettings;

        @SerializedName("bandwidthEstimations")
        private BandwidthEstimations mBandwidthEstimations;

        /**
         * Package-visible entry point that only delegates to the private provideDefaultCalls.
         */
        static Calls createDefaultCalls() {
            return provideDefaultCalls();
        }

        @NonNull
        private static Calls provideDefaultCalls() {
            final Calls defaultCalls = new Calls();
            defaultCalls.mPoorConnectionAlertBitrateThreshold = DEFAULT_POOR_CONNECTION_ALERT_BITRATE_THRESHOLD;
            defaultCalls.mInitialVideoBitrate = DEFAULT_INITIAL_VIDEO_BITRATE;
            defaultCalls.mInitialAudioBitrate = DEFAULT_INITIAL_AUDIO_BITRATE;
            defaultCalls.mBandwidthEstimations = BandwidthEstimations.provideDefaultBandwidthEstimation();
            defaultCalls.mAdaptiveVideoSettings = AdaptiveVideoSettings.provideDefaultAdaptiveVideoSettings();
            return defaultCalls;
        }
    }
}
