/*
 * Holds lists of H.264 video parameter sets: a general list and two device-specific lists, each
 * mapped to its own JSON key. Each getter returns a read-only view of its own list when that list
 * is present. A device-specific getter whose list is absent returns the general list instead, so
 * callers can ask for a device list without checking for it. provideDefaultVideoBitrates fills
 * only the general list, so on a default config both device getters return that list.
 */
package com.alnorel.android.core.network.entity.appconfig;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VideoBitrates {

    @SerializedName("h264")
    private List<VideoParameters> mH264;

    @SerializedName("h264.Alnorel Cam")
    private List<VideoParameters> mH264AlnorelCam;

    @SerializedName("h264.Alnorel Bites 2 Lite")
    private List<VideoParameters> mH264AlnorelBites2Lite;

    @Nullable
    public List<VideoParameters> getH264() {
        // The view is read-only but backed by the field, so it shows later changes made to the
        // stored list.
        return mH264 != null ? Collections.unmodifiableList(mH264) : mH264;
    }

    @Nullable
    public List<VideoParameters> getmH264AlnorelCam() {
        // The fallback returns mH264 directly, which is null when both lists are absent.
        return mH264AlnorelCam != null ? Collections.unmodifiableList(mH264AlnorelCam) : mH264;
    }

    @Nullable
    public List<VideoParameters> getmH264AlnorelBites2Lite() {
        return mH264AlnorelBites2Lite != null ? Collections.unmodifiableList(mH264AlnorelBites2Lite) : mH264;
    }

    @NonNull
    public static VideoBitrates provideDefaultVideoBitrates() {
        // Six entries, from a minimum bitrate of 800000 down to 50000. 1280x720 appears twice, at
        // 15 and 10 fps, and every size, down to 160x90, lies within Resolution.create's bounds.
        final List<VideoParameters> h264 = new ArrayList<>();
        h264.add(new VideoParameters.Builder()
                .setResolution(Resolution.create(1280, 720))
                .setFPS(15)
                .setMinBitrate(800 * 1000)
                .build());
        h264.add(new VideoParameters.Builder()
                .setResolution(Resolution.create(1280, 720))
                .setFPS(10)
                .setMinBitrate(700 * 1000)
                .build());
        h264.add(new VideoParameters.Builder()
                .setResolution(Resolution.create(1024, 576))
                .setFPS(8)
                .setMinBitrate(500 * 1000)
                .build());
        h264.add(new VideoParameters.Builder()
                .setResolution(Resolution.create(640, 360))
                .setFPS(10)
                .setMinBitrate(300 * 1000)
                .build());
        h264.add(new VideoParameters.Builder()
                .setResolution(Resolution.create(320, 180))
                .setFPS(5)
                .setMinBitrate(100 * 1000)
                .build());
        h264.add(new VideoParameters.Builder()
                .setResolution(Resolution.create(160, 90))
                .setFPS(5)
                .setMinBitrate(50 * 1000)
                .build());
        return new VideoBitrates(h264);
    }

    public VideoBitrates() {
    }

    /**
     * Both device lists stay null, so their getters fall back to this list.
     */
    public VideoBitrates(@NonNull List<VideoParameters> h264BitratesList) {
        if (h264BitratesList == null) {
            throw new IllegalArgumentException("h264BitratesList can't be null");
        }
        mH264 = h264BitratesList;
    }

    /**
     * All three lists must be non-null, and each is stored without copying.
     */
    public VideoBitrates(@NonNull List<VideoParameters> h264BitratesList,
                         @NonNull List<VideoParameters> h264BitratesListAlnorelCam,
                         @NonNull List<VideoParameters> h264BitratesListAlnorelBites2Lite) {
        if (h264BitratesList == null) {
            throw new IllegalArgumentException("h264BitratesList can't be null");
        }
        if (h264BitratesListAlnorelCam == null) {
            throw new IllegalArgumentException("h264BitratesListAlnorelCam can't be null");
        }
        if (h264BitratesListAlnorelBites2Lite == null) {
            throw new IllegalArgumentException("h264BitratesListAlnorelBites2Lite can't be null");
        }
        mH264 = h264BitratesList;
        mH264AlnorelCam = h264BitratesListAlnorelCam;
        mH264AlnorelBites2Lite = h264BitratesListAlnorelBites2Lite;
    }
}
