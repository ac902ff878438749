/*
 * Builds a fresh, enabled, video-only stream description on each call. Capabilities are mapped to
 * offered modes, one SSRC is requested from the generator, and the bitrate is read from the
 * application config. Dependencies are validated and stored once, in the constructor.
 */
package com.alnorel.android.screens.play.usecases.video;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.ApplicationConfig;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;
import com.alnorel.android.screens.play.usecases.helpers.SsrcGenerator;

import java.util.List;

class CreateInitialVideoStreamConfigUseCaseImpl implements CreateInitialVideoStreamConfigUseCase {
    private final ApplicationConfig applicationConfig;
    /**
     * Converts the caller's capability list into the offered modes of every config built here.
     */
    private final Mapper<MediaVideoModeCap, MediaVideoMode> modeCapMapper;
    /**
     * Asked for one new value on each createInitialConfig call.
     */
    private final SsrcGenerator ssrcGenerator;

    CreateInitialVideoStreamConfigUseCaseImpl(@NonNull ApplicationConfig applicationConfig,
                                              @NonNull Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper,
                                              @NonNull SsrcGenerator ssrcGenerator) {
        if (applicationConfig == null) {
            throw new IllegalArgumentException("applicationConfig can't be null");
        }
        if (mediaVideoModeMapper == null) {
            throw new IllegalArgumentException("mediaVideoModeMapper can't be null");
        }
        if (ssrcGenerator == null) {
            throw new IllegalArgumentException("ssrcGenerator can't be null");
        }
        this.applicationConfig = applicationConfig;
        this.modeCapMapper = mediaVideoModeMapper;
        this.ssrcGenerator = ssrcGenerator;
    }

    @Override // com.alnorel.android.screens.play.usecases.video.CreateInitialVideoStreamConfigUseCase
    @NonNull
    public VideoStreamProperties createInitialConfig(@NonNull List<MediaVideoModeCap> mediaVideoModeCaps) {
        if (mediaVideoModeCaps == null) {
            throw new IllegalArgumentException("mediaVideoModeCaps can't be null");
        }
        // Mapping runs before the builder, so a failing mapper aborts before any SSRC is
        // requested.
        List<MediaVideoMode> offeredModes = modeCapMapper.transform(mediaVideoModeCaps);
        // Fixed settings are payload type 95, stream enabled, not audio and not on hold; a new
        // SSRC is requested per call, so uniqueness across calls depends on the generator.
        VideoStreamProperties.Builder videoStreamPropertiesBuilder = new VideoStreamProperties.Builder()
                .setPayloadType(95)
                .setSsrc(ssrcGenerator.nextSsrc())
                .setStreamEnabled(true)
                .setAudioStream(false)
                .setOnHold(false)
                .setBitrate(applicationConfig.getInitialVideoBitrateKbs());
        // No preferred mode is set here; with an empty capability list, the offered modes are
        // whatever the mapper returns for empty input.
        videoStreamPropertiesBuilder.setOfferedModes(offeredModes);
        return videoStreamPropertiesBuilder.build();
    }
}
