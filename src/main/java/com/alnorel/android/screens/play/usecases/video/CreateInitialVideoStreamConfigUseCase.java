/*
 * Declares creation of the first video stream properties from mode capabilities, plus a factory
 * that checks its three dependencies and builds the package-private implementation.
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

/**
 * Create initial VideoStreamProperties instance based on provided application config.
 */
public interface CreateInitialVideoStreamConfigUseCase {
    /**
     * Create initial VideoStreamProperties instance based on provided application config
     * @return VideoStreamProperties instance, built with ApplicationConfig.getInitialVideoBitrateKbs()
     *         and offered modes mapped from mediaVideoModeCaps
     */
    @NonNull
    VideoStreamProperties createInitialConfig(@NonNull List<MediaVideoModeCap> mediaVideoModeCaps);

    /**
     * Every create call returns a new implementation, and the factory keeps no state between
     * calls.
     */
    class Factory {
        @NonNull
        public static CreateInitialVideoStreamConfigUseCase create(@NonNull ApplicationConfig applicationConfig,
                                                                   @NonNull Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper,
                                                                   @NonNull SsrcGenerator ssrcGenerator) {
            // Each null dependency throws IllegalArgumentException here, before the constructor,
            // which repeats the same three checks.
            if (applicationConfig == null) {
                throw new IllegalArgumentException("applicationConfig can't be null");
            }
            if (mediaVideoModeMapper == null) {
                throw new IllegalArgumentException("mediaVideoModeMapper can't be null");
            }
            if (ssrcGenerator == null) {
                throw new IllegalArgumentException("ssrcGenerator can't be null");
            }
            // Argument order matches the constructor: config, capability mapper, then SSRC
            // generator.
            return new CreateInitialVideoStreamConfigUseCaseImpl(applicationConfig,
                    mediaVideoModeMapper, ssrcGenerator);
        }
    }
}
