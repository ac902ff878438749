/*
 * Contract for reacting to the server's answer about video stream settings. The implementation
 * decides whether the client must send a corrected request. It returns that decision, with the
 * properties to use, in a Response value. The static Factory validates three collaborators and
 * builds HandleUpdateResponseVideoUseCaseImpl.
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

public interface HandleUpdateResponseVideoUseCase {

    /**
     * Only videoParameters may be null. The implementation rejects null in any other argument with
     * IllegalArgumentException.
     */
    @NonNull
    Response handleResponse(
            @NonNull VideoStreamProperties currentStreamProperties, //текущие параметры видео потока
            @NonNull VideoStreamProperties responseStreamProperties, //настройки видео стрима пришедшие в ответе от сервера
            @NonNull List<MediaVideoModeCap> videoModeCapabilities, //возможности моего видео кодека
            @NonNull List<MediaAudioModeCap> audioModeCapabilities, //возможности моего аудио кодека
            @NonNull GameInfoModel gameInfoModel,
            @Nullable VideoParameters videoParameters);

    /**
     * Immutable result that pairs the update flag with the stream properties. Its constructor is
     * package-private, so only code in this package creates it.
     */
    class Response {

        /**
         * True when the client has to request the stream configuration again. The properties then
         * describe the corrected request rather than the server's answer.
         */
        private final boolean updateRequired;

        @NonNull
        private final VideoStreamProperties clientVideoStreamProperties;

        Response(boolean updateRequired,
                 @NonNull VideoStreamProperties clientVideoStreamProperties) {
            // A null properties object is refused at construction, so
            // getClientVideoStreamProperties never returns null.
            if (clientVideoStreamProperties == null) {
                throw new IllegalArgumentException("clientVideoStreamProperties shouldn't be null");
            }

            this.updateRequired = updateRequired;
            this.clientVideoStreamProperties = clientVideoStreamProperties;
        }

        @NonNull
        public VideoStreamProperties getClientVideoStreamProperties() {
            return clientVideoStreamProperties;
        }

        public boolean getUpdateRequired() {
            return updateRequired;
        }
    }

    class Factory {

        @NonNull
        public static HandleUpdateResponseVideoUseCase create(
                @NonNull ChooseVideoStreamConfigurationUseCase chooseVideoStreamConfigurationUseCase,
                @NonNull ResolutionHelper resolutionHelper,
                @NonNull Mapper<MediaVideoModeCap, MediaVideoMode> mediaVideoModeMapper) {
            // Each collaborator is checked in turn, and the first null one raises
            // IllegalArgumentException.
            if (chooseVideoStreamConfigurationUseCase == null) {
                throw new IllegalArgumentException("chooseVideoStreamConfigurationUseCase can't be null");
            }
            if (resolutionHelper == null) {
                throw new IllegalArgumentException("resolutionHelper shouldn't be null");
            }

            if (mediaVideoModeMapper == null) {
                throw new IllegalArgumentException("mediaVideoModeMapper can't be null");
            }

            return new HandleUpdateResponseVideoUseCaseImpl(
                    chooseVideoStreamConfigurationUseCase, resolutionHelper, mediaVideoModeMapper
            );
        }
    }
}
