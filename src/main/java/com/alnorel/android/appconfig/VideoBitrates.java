/*
 * Supplies the list of h264 video profiles, each a resolution, a frame rate and a minimum bitrate,
 * read from the JSON key h264 or built by createDefault. The default list runs in order of falling
 * minimum bitrate, from 1280x720 at 800000 down to 160x90 at 50000.
 */
package com.alnorel.android.appconfig;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class VideoBitrates {
    @SerializedName("h264") public List<VideoParameters> h264Profiles;

    private VideoBitrates(final List<VideoParameters> h264Profiles) {
        this.h264Profiles = h264Profiles;
    }

    public VideoBitrates() {
    }

    public static VideoBitrates createDefault() {
        // Each entry passes through Resolution.create and the VideoParameters builder, so an
        // out-of-range size, or an fps or bitrate below 1, typed here throws inside this method
        // instead of producing a bad profile.
        final List<VideoParameters> profileList = new ArrayList<>();
        profileList.add(
                new VideoParameters.Builder()
                        .setResolution(Resolution.create(1280, 720))
                        .setFps(15)
                        .setMinBitrate(800_000)
                        .build()
        );

        // Same resolution as the first entry, but with a lower fps and minimum bitrate, so equals
        // tells the two entries apart.
        profileList.add(
                new VideoParameters.Builder()
                        .setResolution(Resolution.create(1280, 720))
                        .setFps(10)
                        .setMinBitrate(700_000)
                        .build()
        );

        profileList.add(
                new VideoParameters.Builder()
                        .setResolution(Resolution.create(1024, 576))
                        .setFps(8)
                        .setMinBitrate(500_000)
                        .build()
        );

        profileList.add(
                new VideoParameters.Builder()
                        .setResolution(Resolution.create(640, 360))
                        .setFps(10)
                        .setMinBitrate(300_000)
                        .build()
        );

        // A frame rate of 5 still passes isValid, whose lower limit is 3.
        profileList.add(
                new VideoParameters.Builder()
                        .setResolution(Resolution.create(320, 180))
                        .setFps(5)
                        .setMinBitrate(100_000)
                        .build()
        );

        profileList.add(
                new VideoParameters.Builder()
                        .setResolution(Resolution.create(160, 90))
                        .setFps(5)
                        .setMinBitrate(50_000)
                        .build()
        );

        return new VideoBitrates(profileList);
    }
}
