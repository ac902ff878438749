/*
 * Prepares an outgoing video stream request for the current player. When the game model reports a
 * player position, the requested properties are copied. If the request carries no offered modes,
 * modes mapped from the game's own capabilities are added. The result goes to
 * ChooseVideoStreamConfigurationUseCase together with the local codec capabilities and optional
 * parameters. Otherwise a warning is logged and the request is returned as it was.
 */
package com.alnorel.android.screens.play.usecases.video;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.MediaVideoMode;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;

import java.util.List;

class HandleUpdateRequestVideoUseCaseImpl implements HandleUpdateRequestVideoUseCase {

    /**
     * Both collaborators are fixed at construction and are never null afterwards, because the
     * constructor rejects null.
     */
    private final ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase;
    private final Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper;

    HandleUpdateRequestVideoUseCaseImpl(
            @NonNull ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
            @NonNull Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper) {
        if (chooseVideoStreamConfigurationUseCase == null) {
            throw new IllegalArgumentException("chooseVideoStreamConfigurationUseCase can't be null");
        }
        if (mediaVideoModeMapper == null) {
            throw new IllegalArgumentException("mediaVideoModeMapper shouldn't be null");
        }
        this.chooseVideoStreamConfigurationUseCase = chooseVideoStreamConfigurationUseCase;
        this.mediaVideoModeMapper = mediaVideoModeMapper;
    }

    @Override
    @NonNull
    public VideoStreamProperties handleRequest(
            @NonNull VideoStreamProperties currentStreamProperties,
            @NonNull VideoStreamProperties requestedStreamProperties,
            @NonNull GameInfoModel gameInfoModel,
            @NonNull List<MediaVideoModeCap> videoModeCapabilities,
            @Nullable VideoParameters videoParameters) {
        // The null checks raise IllegalArgumentException before any other work, so a bad call
        // fails even when the user is not a player.
        if (currentStreamProperties == null) {
            throw new IllegalArgumentException("currentStreamProperties can't be null");
        }
        if (requestedStreamProperties == null) {
            throw new IllegalArgumentException("requestedStreamProperties can't be null");
        }
        if (gameInfoModel == null) {
            throw new IllegalArgumentException("gameInfoModel can't be null");
        }
        if (videoModeCapabilities == null) {
            throw new IllegalArgumentException("videoModeCapabilities shouldn't be null");
        }
        // Only a user in player position adjusts the request. For anyone else the method does
        // nothing beyond the warning log.
        if (gameInfoModel.isPlayerPosition()) {
            final VideoStreamProperties.Builder builder = new VideoStreamProperties.Builder();
            // The request is copied first so the builder starts from the requested values before
            // the offered modes are filled in.
            builder.from(requestedStreamProperties);
            //в случае, когда клиенту нужно изменить конфигурацию видео стрима, а сервер не выслал ему допустимых режимов
            //обязательно добавим в запрос доступные режимы видео
            if (requestedStreamProperties.getOfferedModes().isEmpty()) {
                builder.setOfferedModes(
                        mediaVideoModeMapper.transform(gameInfoModel.getVideoModeCapabilities()));
            }
            // The chooser receives the completed request, not the raw one. It sees an empty mode
            // list only if the game's capabilities map to an empty list. Its result is returned
            // directly.
            return chooseVideoStreamConfigurationUseCase.chooseConfiguration(
                    builder.build(), videoModeCapabilities, videoParameters);
        } else {
            PlottLogger.warn("HandleUpdateRequestVideoUseCaseImpl",
                    "Handling of the video request doesn't needed. Current user isn't player " +
                            "(position=" + gameInfoModel.getPositionInQueue() + ").");
            // The same requested properties object is returned unchanged.
            return requestedStreamProperties;
        }
    }
}
