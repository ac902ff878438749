/*
 * Adjusts the stream properties received in a duplex audio update response before they are
 * applied. Non-player callers get the response back as is. For the player, the response is copied
 * and its hold flag is cleared. When it lists no codecs, the codec list is filled from the game's
 * audio capabilities through the mapper. The current properties are never read, and each Response
 * built here has sendRequired false.
 */
package com.alnorel.android.screens.play.usecases.audio;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;

class HandleUpdateResponseAudioDuplexUseCaseImpl implements HandleUpdateResponseAudioUseCase {

    @NonNull
    private final Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper;

    HandleUpdateResponseAudioDuplexUseCaseImpl(@NonNull Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper) {
        this.mapper = mapper;
    }

    @NonNull
    @Override
    public Response handleResponse(@NonNull AudioStreamProperties currentStreamProperties,
                                   @NonNull AudioStreamProperties responseStreamProperties,
                                   @NonNull GameInfoModel gameInfoModel) {
        if (!gameInfoModel.isPlayerPosition()) {
            PlottLogger.warn("HandleUpdateResponseAudioDuplexUseCaseImpl", "Handling of the audio response doesn't " +
                    "needed. Current user isn't the player (position=" +
                    gameInfoModel.getPositionInQueue() + ").");
            return new Response(false, responseStreamProperties);
        }
        final AudioStreamProperties.Builder builder = new AudioStreamProperties.Builder().from(responseStreamProperties);
        // Duplex negotiation ignores hold, so a held response is logged and its flag forced to
        // false rather than passed on.
        if (responseStreamProperties.isOnHold()) {
            PlottLogger.warn("HandleUpdateResponseAudioDuplexUseCaseImpl", "responseStreamProperties.isOnHold()==true but in duplex " +
                    "negotiation this field doesn't used");
            builder.setOnHold(false);
        }
        // Unlike the request handler, these capability-derived codecs are used unsorted and with
        // any duplicates kept.
        if (responseStreamProperties.getCodecs().isEmpty()) {
            builder.setCodecsInfo(mapper.transform(gameInfoModel.getAudioModeCapabilities()));
        }
        return new Response(false, builder.build());
    }
}
