/*
 * Gathers the app's configuration into one Gson-mapped object graph: call tuning, h264 bitrate
 * profiles, supported video and audio modes, sharing and care settings, and a camera limit.
 * createDefault builds a complete fallback by calling each nested type's own createDefault and
 * filling the two mode lists inline. Fields without @SerializedName map to JSON keys equal to
 * their Java names.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;
import com.alnorel.petc.model.media.MediaAudioModeCap;
import com.alnorel.petc.model.media.MediaRangeSet;
import com.alnorel.petc.model.media.MediaVideoModeCap;

import java.util.ArrayList;
import java.util.List;

public class ApplicationConfig {

    @SerializedName("calls") public Calls calls;
    @SerializedName("videobitrates") public VideoBitrates videoBitrates;
    /**
     * Has no annotation, so Gson reads it from the JSON key videoModeCaps itself.
     */
    public List<MediaVideoModeCap> videoModeCaps;
    public List<MediaAudioModeCap> audioModeCaps;
    @SerializedName("sharing") private SharingSettings sharing;
    @SerializedName("care") private CareSettings care;
    @SerializedName("maximum_cameras_per_account") private int maximumCamerasPerAccount;

    public final int getAudioBitrate() {
        // Returns 0 instead of failing when the calls block is absent, for example when the JSON
        // had no calls key.
        return calls == null ? 0 : calls.audioBitrate;
    }

    public static ApplicationConfig createDefault() {
        ApplicationConfig config = new ApplicationConfig();

        final Calls calls = new Calls();
        calls.poorConnectionAlertBitrateThreshold = 100_000;
        calls.initialBitrate = 1_000_000;
        calls.audioBitrate = 96_000;
        calls.bandwidthEstimations = BandwidthEstimations.createDefault();
        calls.adaptiveVideoSettings = AdaptiveVideoSettings.createDefault();
        config.calls = calls;
        config.videoBitrates = VideoBitrates.createDefault();
        // Five modes from 1280x720 down to 160x90, the same sizes that the default h264 profiles
        // in VideoBitrates use.
        config.videoModeCaps = new ArrayList<MediaVideoModeCap>() {{
            add(new MediaVideoModeCap(1280, 720, 1, new MediaRangeSet(10, 15)));
            add(new MediaVideoModeCap(1024, 576, 1, new MediaRangeSet(5, 10)));
            add(new MediaVideoModeCap(640, 360, 1, new MediaRangeSet(10, 15)));
            add(new MediaVideoModeCap(320, 180, 1, new MediaRangeSet(5, 10)));
            add(new MediaVideoModeCap(160, 90, 1, new MediaRangeSet(5, 10)));
        }};

        // Five audio entries that differ only in the first argument and in the single value inside
        // each range set.
        config.audioModeCaps = new ArrayList<MediaAudioModeCap>() {{
            add(new MediaAudioModeCap(1, 3, 2, 2, 0, 0, new MediaRangeSet(new int[]{8000}), null));
            add(new MediaAudioModeCap(1, 3, 2, 2, 0, 0, new MediaRangeSet(new int[]{16000}), null));
            add(new MediaAudioModeCap(2, 3, 2, 2, 0, 0, new MediaRangeSet(new int[]{16000}), null));
            add(new MediaAudioModeCap(2, 3, 2, 2, 0, 0, new MediaRangeSet(new int[]{44100}), null));
            add(new MediaAudioModeCap(2, 3, 2, 2, 0, 0, new MediaRangeSet(new int[]{48000}), null));
        }};

        config.sharing = SharingSettings.createDefault();
        config.care = CareSettings.createDefault();
        config.maximumCamerasPerAccount = 6;

        return config;
    }

    public static final class Calls {
        @SerializedName("poorConnectionAlertBitrateThreshold") private long poorConnectionAlertBitrateThreshold;
        @SerializedName("initialBitrate") private int initialBitrate;
        /**
         * Not annotated, so Gson reads it from the JSON key audioBitrate; getAudioBitrate exposes
         * it.
         */
        private int audioBitrate;
        @SerializedName("bandwidthEstimations") private BandwidthEstimations bandwidthEstimations;
        @SerializedName("adaptiveVideoSettings") private AdaptiveVideoSettings adaptiveVideoSettings;

        /**
         * Private, so other code gets instances only through Gson or createDefault.
         */
        private Calls() {
        }

        /**
         * Static accessor that dereferences calls, so the caller must pass a non-null instance.
         */
        public static int getInitialBitrate(Calls calls) {
            return calls.initialBitrate;
        }
    }
}
