/*
 * Processes the server's answer to a video stream negotiation for the current player. Offered
 * modes come from the answer or, when it has none, from the game's capabilities. A missing or
 * invalid preferred mode marks the answer as rejected, and a new configuration is chosen into a
 * builder. A zero bitrate is replaced with the current one. Narrow modes are filtered out when
 * that still leaves some modes. The builder's result is returned on the update path; otherwise the
 * answer, possibly rebuilt, is returned.
 */
package com.alnorel.android.screens.play.usecases.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;
import com.alnorel.android.screens.play.usecases.helpers.ResolutionHelper;

import java.util.List;

class HandleUpdateResponseVideoUseCaseImpl implements HandleUpdateResponseVideoUseCase {

    private final Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper;
    private final ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase;
    private final ResolutionHelper resolutionHelper;

    HandleUpdateResponseVideoUseCaseImpl(
            @NonNull ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
            @NonNull ResolutionHelper resolutionHelper,
            Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper) {
        if (chooseVideoStreamConfigurationUseCase == null) {
            throw new IllegalArgumentException("chooseVideoStreamConfigurationUseCase can't be null");
        }
        if (resolutionHelper == null) {
            throw new IllegalArgumentException("resolutionHelper shouldn't be null");
        }
        if (mediaVideoModeMapper == null) {
            throw new IllegalArgumentException("mediaVideoModeMapper can't be null");
        }
        this.chooseVideoStreamConfigurationUseCase = chooseVideoStreamConfigurationUseCase;
        this.resolutionHelper = resolutionHelper;
        this.mediaVideoModeMapper = mediaVideoModeMapper;
    }

    @Override
    @NonNull
    public Response handleResponse(
            @NonNull VideoStreamProperties currentStreamProperties,
            @NonNull VideoStreamProperties responseStreamProperties,
            @NonNull List<MediaVideoModeCap> videoModeCapabilities,
            @NonNull List<MediaAudioModeCap> audioModeCapabilities,
            @NonNull GameInfoModel gameInfoModel,
            @Nullable VideoParameters videoParameters) {
        if (currentStreamProperties == null) {
            throw new IllegalArgumentException("currentStreamProperties can't be null");
        }
        if (responseStreamProperties == null) {
            throw new IllegalArgumentException("responseStreamProperties can't be null");
        }
        if (videoModeCapabilities == null) {
            throw new IllegalArgumentException("videoModeCapabilities shouldn't be null");
        }
        if (audioModeCapabilities == null) {
            throw new IllegalArgumentException("audioModeCapabilities shouldn't be null");
        }
        if (gameInfoModel == null) {
            throw new IllegalArgumentException("gameInfoModel can't be null");
        }
        if (gameInfoModel.isPlayerPosition()) {
            final VideoStreamProperties.Builder builder = new VideoStreamProperties.Builder();

            // offeredModes is kept as a local because the narrow-mode filtering below works on it,
            // whether it came from the answer or from the game's capabilities.
            List<MediaVideoMode> offeredModes = responseStreamProperties.getOfferedModes();
            boolean updateRequired = false;
            if (offeredModes.isEmpty()) {
                offeredModes = mediaVideoModeMapper.transform(gameInfoModel.getVideoModeCapabilities());
                builder
                        .from(currentStreamProperties)
                        .setOfferedModes(offeredModes);
            }
            MediaVideoMode preferredMode = responseStreamProperties.getPreferredMode();
            if (preferredMode == null || !preferredMode.isValid()) {
                updateRequired = true;
                //значит сервер не принял настройки передачи видео и нам нужно перезапросить их
                // проверяем, не нужно ли скорректировать параметры запроса
                VideoStreamProperties clientVideoStreamProperties = chooseVideoStreamConfigurationUseCase.chooseConfiguration(
                        responseStreamProperties, videoModeCapabilities, videoParameters);
                // The chooser works from the raw server answer and the local video capabilities,
                // not from the builder. Its result is then loaded into the builder.
                builder.from(clientVideoStreamProperties);
            }
            // A zero bitrate in the answer is treated as unset and replaced with the current
            // getBitrateKbs value. Example: with answer bitrate 0, current 3000 and a valid
            // preferred mode, the answer is rebuilt with bitrate 3000 and returned with
            // updateRequired false.
            if (responseStreamProperties.getBitrateBS() == 0) {
                if (updateRequired) {
                    // On the update path the bitrate goes into the builder that will be returned.
                    builder.setBitrate(currentStreamProperties.getBitrateKbs());
                } else {
                    builder.from(responseStreamProperties).setBitrate(currentStreamProperties.getBitrateKbs());
                    // Without an update only responseStreamProperties is returned, so the
                    // correction has to be written back into it.
                    responseStreamProperties = builder.build();
                }
            }

            if (resolutionHelper.containsNarrowMode(offeredModes)) {
                List<MediaVideoMode> offeredModesFiltered = resolutionHelper.removeNarrowModes(offeredModes);
                // If filtering would leave no modes, the original list is kept, so this step never
                // empties it.
                if (!offeredModesFiltered.isEmpty()) {
                    if (updateRequired) {
                        builder.setOfferedModes(offeredModesFiltered);
                    } else {
                        // The answer is rebuilt from its current state, so earlier corrections
                        // such as the bitrate carry over along with the filtered modes.
                        responseStreamProperties = new VideoStreamProperties.Builder()
                                .from(responseStreamProperties)
                                .setOfferedModes(offeredModesFiltered)
                                .build();
                    }
                }
            }

            if (updateRequired) {
                // The flag and the returned object always agree: true pairs with the builder's
                // result, false with the answer.
                return new Response(true, builder.build());
            } else {
                return new Response(false, responseStreamProperties);
            }
        } else {
            // Non-players get the server answer back as it is, with no update flagged.
            return new Response(false, responseStreamProperties);
        }
    }
}
