/*
 * Chooses one preferred video mode and returns new stream properties based on the given ones.
 * Candidates start as the offered modes, or as mapped capabilities when none are offered. They
 * then pass narrow-ratio removal, the allowance check and the optional maximum cap, and each of
 * the first two steps is skipped if it would empty the list. The heaviest mode wins, with fps
 * breaking ties; a maximum also sets the bitrate and supplies a fallback mode.
 */
package com.alnorel.android.screens.play.usecases.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.Resolution;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;
import com.alnorel.android.videoquality.IsAllowableVideoModeUseCase;
import com.symetec.PlottLogger;

import java.util.ArrayList;
import java.util.List;

class ChooseVideoStreamConfigurationUseCaseImpl implements ChooseVideoStreamConfigurationUseCase {
    private final IsAllowableVideoModeUseCase isAllowableVideoModeUseCase;
    private final ResolutionHelper resolutionHelper;
    /**
     * Turns capabilities into modes, and is used only when the provided properties offer no modes.
     */
    private final Mapper<MediaVideoModeCap, MediaVideoMode> modeCapMapper;
    /**
     * Builds a fallback mode from the maximum parameters when no candidate fits under them.
     */
    private final Mapper<VideoParameters, MediaVideoMode> videoParametersMapper;

    ChooseVideoStreamConfigurationUseCaseImpl(@NonNull IsAllowableVideoModeUseCase isAllowableVideoModeUseCase,
                                              @NonNull ResolutionHelper resolutionHelper,
                                              @NonNull Mapper<VideoParameters, MediaVideoMode> videoParametersMapper,
                                              @NonNull Mapper<MediaVideoModeCap, MediaVideoMode> modeCapMapper) {
        if (isAllowableVideoModeUseCase == null) {
            throw new IllegalArgumentException("isAllowableVideoModeUseCase shouldn't be null");
        }
        if (resolutionHelper == null) {
            throw new IllegalArgumentException("resolutionHelper shouldn't be null");
        }
        if (videoParametersMapper == null) {
            throw new IllegalArgumentException("mediaVideoModeMapper can't be null");
        }
        if (modeCapMapper == null) {
            throw new IllegalArgumentException("mediaVideoModeCapToMediaVideoModeMapper shouldn't be null");
        }
        this.isAllowableVideoModeUseCase = isAllowableVideoModeUseCase;
        this.resolutionHelper = resolutionHelper;
        this.videoParametersMapper = videoParametersMapper;
        this.modeCapMapper = modeCapMapper;
    }

    /**
     * Keeps input order and returns the same list when empty; otherwise it returns a new list,
     * which is empty if every mode is rejected.
     */
    private List<MediaVideoMode> filterAllowableModes(@NonNull List<MediaVideoMode> mediaVideoModeList) {
        if (mediaVideoModeList.isEmpty()) {
            return mediaVideoModeList;
        }
        List<MediaVideoMode> filtered = new ArrayList<MediaVideoMode>();
        for (MediaVideoMode mediaVideoMode : mediaVideoModeList) {
            if (isAllowableVideoModeUseCase.isAllowedForMode(mediaVideoMode)) {
                filtered.add(mediaVideoMode);
            }
        }
        return filtered;
    }

    @Override
    @NonNull
    public VideoStreamProperties chooseConfiguration(@NonNull VideoStreamProperties providedSdp, @NonNull List<MediaVideoModeCap> videoModeCapabilities, @Nullable VideoParameters maxVideoParameters) {
        if (providedSdp == null) {
            throw new IllegalArgumentException("sdpSession shouldn't be null");
        }
        if (videoModeCapabilities == null) {
            throw new IllegalArgumentException("videoModeCapabilities shouldn't be null");
        }
        List<MediaVideoMode> mediaVideoModes = providedSdp.getOfferedModes();
        // Capabilities replace the offer only when the offer is empty; a non-empty offer is used
        // as is, even when capabilities are present.
        if (!videoModeCapabilities.isEmpty() && mediaVideoModes.isEmpty()) {
            mediaVideoModes = modeCapMapper.transform(videoModeCapabilities);
        }
        final List<MediaVideoMode> withoutNarrowModes = resolutionHelper.removeNarrowModes(mediaVideoModes);
        // A filter that would leave nothing is ignored, so an offer of only 640x480 keeps 640x480
        // rather than becoming empty.
        if (!withoutNarrowModes.isEmpty()) {
            mediaVideoModes = withoutNarrowModes;
        }
        final List<MediaVideoMode> allowedMediaVideoModes = filterAllowableModes(mediaVideoModes);
        // Same rule for the allowance check: if it rejects every mode, the list from before this
        // step is kept.
        if (!allowedMediaVideoModes.isEmpty()) {
            mediaVideoModes = allowedMediaVideoModes;
        }
        // The result is a new object built from the provided properties; only the preferred mode
        // and, with a maximum, the bitrate are set afterwards.
        VideoStreamProperties.Builder sdpBuilder = new VideoStreamProperties.Builder().from(providedSdp);
        List<MediaVideoMode> filteredMediaVideoModes = new ArrayList<>();
        if (maxVideoParameters != null) {
            Resolution maxResolution = maxVideoParameters.getResolution();
            int maxFps = maxVideoParameters.getFps();
            for (MediaVideoMode videoMode : mediaVideoModes) {
                // Both limits are inclusive and checked independently, so a mode exceeding either
                // one is excluded even if the other fits.
                if (videoMode.getWeight() <= maxResolution.getWeight() && videoMode.getFps() <= maxFps) {
                    filteredMediaVideoModes.add(videoMode);
                }
            }
        } else {
            filteredMediaVideoModes.addAll(mediaVideoModes);
        }
        if (maxVideoParameters != null) {
            // With nothing under the cap, the mode mapped from the maximum becomes the sole
            // candidate and so the preferred mode.
            if (filteredMediaVideoModes.isEmpty()) {
                PlottLogger.warn("ChooseVideoStreamUseCaseImpl",
                        "filteredMediaVideoModes is empty. There's no MediaVideoMode's which is less than " + maxVideoParameters);
                filteredMediaVideoModes.add(videoParametersMapper.transform(maxVideoParameters));
            }
            // The maximum's bitrate is applied whenever a maximum is given, whether or not a
            // listed mode fitted.
            sdpBuilder.setBitrate(maxVideoParameters.getBitrateKbs());
        }
        // Empty only when there is no maximum and the starting candidate list was empty; in that
        // case no preferred mode is set.
        if (!filteredMediaVideoModes.isEmpty()) {
            MediaVideoMode mediaVideoMode = filteredMediaVideoModes.get(0);
            for (MediaVideoMode videoMode : filteredMediaVideoModes) {
                int videoModeWeight = videoMode.getWeight();
                int mediaVideoModeWeight = mediaVideoMode.getWeight();
                // Replacement needs strictly higher weight, or equal weight with strictly higher
                // fps, so full ties keep the earlier mode; for example, (100, 30fps), (100,
                // 60fps), (80, 60fps) picks (100, 60fps).
                if (videoModeWeight > mediaVideoModeWeight
                        || (videoModeWeight == mediaVideoModeWeight && videoMode.getFps() > mediaVideoMode.getFps())) {
                    mediaVideoMode = videoMode;
                }
            }
            sdpBuilder.setPreferredMode(mediaVideoMode);
        }
        return sdpBuilder.build();
    }
}
