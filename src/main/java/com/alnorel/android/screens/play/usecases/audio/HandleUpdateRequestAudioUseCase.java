/*
 * Contract for turning an incoming audio update request into the stream properties to use, given
 * the possibly null current properties and the game's state. Both implementations are
 * package-private, so the nested Factory hands them out to other packages. createDuplex needs a
 * capability-to-codec mapper, and createSimplex takes none.
 */
package com.alnorel.android.screens.play.usecases.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.model.Mapper;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.Codec;
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;

public interface HandleUpdateRequestAudioUseCase {

    @NonNull
    AudioStreamProperties handleRequest(@Nullable AudioStreamProperties currentStreamProperties,
                                        @NonNull AudioStreamProperties requestedStreamProperties,
                                        @NonNull GameInfoModel gameInfoModel);

    class Factory {

        @NonNull
        public static HandleUpdateRequestAudioUseCase createDuplex(@NonNull Mapper<MediaAudioModeCap, MediaAudioCodecInfo<Codec>> codecMapper) {
            return new HandleUpdateRequestAudioDuplexUseCaseImpl(codecMapper);
        }

        @NonNull
        public static HandleUpdateRequestAudioUseCase createSimplex() {
            return new HandleUpdateRequestAudioSimplexUseCaseImpl();
        }
    }
}
