/*
 * Declares the contract that turns a session update requested by the peer into the session the
 * client answers with. It takes the current session, game info, both capability lists and optional
 * video parameters. Factory wires the package-private implementation to one video handler and two
 * audio handlers, so code outside this package gets an instance only through Factory.create.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateRequestAudioUseCase;
import com.alnorel.android.screens.play.usecases.video.HandleUpdateRequestVideoUseCase;

import java.util.List;

public interface HandleUpdateRequestUseCase {

    /**
     * Always returns a non-null session. Only videoParameters may be null; the implementation
     * rejects a null for any of the other five arguments with IllegalArgumentException.
     */
    @NonNull
    SDPSession handle(@NonNull SDPSession currentSdp, @NonNull SDPSession cubeRequestedSdp,
                      @NonNull GameInfoModel gameInfoModel,
                      @NonNull List<MediaVideoModeCap> videoModeCapabilities,
                      @NonNull List<MediaAudioModeCap> audioModeCapabilities,
                      @Nullable VideoParameters videoParameters);

    class Factory {

        /**
         * Argument order matters: the second handler serves duplex audio and the third serves
         * simplex audio. The implementation picks between them on each call, so passing them in
         * the wrong order swaps the behaviors. A null handler throws IllegalArgumentException
         * here, before the constructor repeats the same checks.
         */
        @NonNull
        public static HandleUpdateRequestUseCase create(@NonNull HandleUpdateRequestVideoUseCase handleUpdateRequestVideoUseCase, @NonNull HandleUpdateRequestAudioUseCase handleUpdateRequestAudioDuplexUseCase, @NonNull HandleUpdateRequestAudioUseCase handleUpdateRequestAudioSimplexUseCase) {
            if (handleUpdateRequestVideoUseCase == null) {
                throw new IllegalArgumentException("handleUpdateRequestVideoUseCase can't be null");
            }
            if (handleUpdateRequestAudioDuplexUseCase == null) {
                throw new IllegalArgumentException("handleUpdateRequestAudioDuplexUseCase shouldn't be null");
            }
            if (handleUpdateRequestAudioSimplexUseCase == null) {
                throw new IllegalArgumentException("handleUpdateRequestAudioSimplexUseCase shouldn't be null");
            }
            return new HandleUpdateRequestUseCaseImpl(handleUpdateRequestVideoUseCase, handleUpdateRequestAudioDuplexUseCase, handleUpdateRequestAudioSimplexUseCase);
        }

    }

}
