/*
 * Contract for processing an audio update response against the current properties and game state.
 * It returns a Response that pairs the properties to apply with a send flag. The nested Factory
 * creates the duplex variant, which needs a capability-to-codec mapper, or the simplex one. Its
 * methods are package-private, so only this package can call them.
 */
package com.alnorel.android.screens.play.usecases.audio;

import androidx.annotation.NonNull;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;

public interface HandleUpdateResponseAudioUseCase {

    @NonNull
    Response handleResponse(@NonNull AudioStreamProperties currentStreamProperties,
                            @NonNull AudioStreamProperties responseStreamProperties,
                            @NonNull GameInfoModel gameInfoModel);

    class Factory {
        @NonNull
        static HandleUpdateResponseAudioUseCase createDuplex(@NonNull Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> mapper) {
            return new HandleUpdateResponseAudioDuplexUseCaseImpl(mapper);
        }

        @NonNull
        static HandleUpdateResponseAudioUseCase createSimplex() {
            return new HandleUpdateResponseAudioSimplexUseCaseImpl();
        }
    }

    class Response {
        /**
         * Read through isSendRequired(). The duplex and simplex implementations in this package
         * always pass false.
         */
        private final boolean sendRequired;
        private final AudioStreamProperties properties;

        Response(boolean sendRequired, @NonNull AudioStreamProperties properties) {
            this.sendRequired = sendRequired;
            this.properties = properties;
        }

        @NonNull
        public AudioStreamProperties getProperties() {
            return properties;
        }

        public boolean isSendRequired() {
            return sendRequired;
        }
    }
}
