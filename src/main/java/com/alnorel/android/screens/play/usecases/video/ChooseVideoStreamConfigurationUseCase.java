package com.alnorel.android.screens.play.usecases.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;
import com.alnorel.android.videoquality.IsAllowableVideoModeUseCase;

import java.util.List;

/**
 * Choose which stream configuration to use (MediaVideoMode)
 */
public interface ChooseVideoStreamConfigurationUseCase {
    /**
     * Choose which stream configuration to use (MediaVideoMode)
     * based on allowed video modes and the given maximum video parameters
     * @param providedSdp VideoStreamProperties instance to start from
     * @param videoModeCapabilities MediaVideoModeCap list, used when providedSdp offers no modes
     * @param maxVideoParameters optional upper limit for the chosen mode
     * @return configured VideoStreamProperties instance with chosen MediaVideoMode, returns a new instance
     */
    @NonNull
    VideoStreamProperties chooseConfiguration(@NonNull VideoStreamProperties providedSdp, @NonNull List<MediaVideoModeCap> videoModeCapabilities, @Nullable VideoParameters maxVideoParameters);

    /**
     * Rejects any null dependency with IllegalArgumentException before building the
     * implementation. The two Mapper arguments differ in type parameters, so swapping them fails
     * to compile.
     */
    class Factory {
        /**
         * @param videoParametersMapper  video parameters mapped to MediaVideoMode
         * @param modeCapMapper  MediaVideoModeCap mapped to MediaVideoMode
         */
        @NonNull
        public static ChooseVideoStreamConfigurationUseCase create(@NonNull IsAllowableVideoModeUseCase isAllowableVideoModeUseCase,
                                                                   @NonNull ResolutionHelper resolutionHelper,
                                                                   @NonNull Mapper<VideoParameters, MediaVideoMode> videoParametersMapper,
                                                                   @NonNull Mapper<MediaVideoModeCap, MediaVideoMode> modeCapMapper) {
            if (isAllowableVideoModeUseCase == null) {
                throw new IllegalArgumentException("isAllowableVideoModeUseCase shouldn't be null");
            }
            // This is checked before resolutionHelper, so when both are null this message is the
            // one reported.
            if (videoParametersMapper == null) {
                throw new IllegalArgumentException("mediaVideoModeMapper shouldn't be null");
            }
            if (resolutionHelper == null) {
                throw new IllegalArgumentException("resolutionHelper shouldn't be null");
            }
            if (modeCapMapper == null) {
                throw new IllegalArgumentException("mediaVideoModeCapToMediaVideoModeMapper shouldn't be null");
            }
            // The implementation repeats these null checks, so constructing it directly fails the
            // same way.
            return new ChooseVideoStreamConfigurationUseCaseImpl(isAllowableVideoModeUseCase,
                    resolutionHelper,
                    videoParametersMapper,
                    modeCapMapper);
        }
    }
}
