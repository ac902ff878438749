/*
 * Contract for adjusting a client's requested video stream settings before they are sent. A static
 * Factory validates its two collaborators and returns the package-private
 * HandleUpdateRequestVideoUseCaseImpl.
 */
package com.alnorel.android.screens.play.usecases.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;

import java.util.List;

public interface HandleUpdateRequestVideoUseCase {

    /**
     * Returns the properties to use for the request. videoParameters is the only argument allowed
     * to be null.
     */
    @NonNull
    VideoStreamProperties handleRequest(
            @NonNull VideoStreamProperties currentStreamProperties,
            @NonNull VideoStreamProperties requestedStreamProperties,
            @NonNull GameInfoModel gameInfoModel,
            @NonNull List<MediaVideoModeCap> videoModeCapabilities,
            @Nullable VideoParameters videoParameters);

    class Factory {

        /**
         * Throws IllegalArgumentException rather than NullPointerException when either
         * collaborator is null. The implementation's constructor repeats the same checks.
         */
        @NonNull
        public static HandleUpdateRequestVideoUseCase create(
                @NonNull ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
                @NonNull Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper) {
            if (chooseVideoStreamConfigurationUseCase == null) {
                throw new IllegalArgumentException("chooseVideoStreamConfigurationUseCase can't be null");
            }
            if (mediaVideoModeMapper == null) {
                throw new IllegalArgumentException("mediaVideoModeMapper shouldn't be null");
            }
            return new HandleUpdateRequestVideoUseCaseImpl(chooseVideoStreamConfigurationUseCase, mediaVideoModeMapper);
        }
    }
}
