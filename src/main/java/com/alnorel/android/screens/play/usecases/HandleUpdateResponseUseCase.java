/*
 * Declares the contract for processing the peer's reply to a session update. It returns a Response
 * holding three things: the session the client should use next, whether another update must be
 * sent, and whether enet streaming is off. Factory.create rejects null handlers and wires one
 * video and two audio response handlers into the package-private implementation. Response is
 * immutable, and its accessors are package-private, so only code in this package reads it.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateResponseAudioUseCase;
import com.alnorel.android.screens.play.usecases.video.HandleUpdateResponseVideoUseCase;

import java.util.List;

public interface HandleUpdateResponseUseCase {

    @NonNull
    Response handle(@NonNull SDPSession currentSdp, @NonNull SDPSession cubeResponseSdp, @NonNull GameInfoModel gameInfoModel, @NonNull List<MediaVideoModeCap> videoModeCapabilities, @NonNull List<MediaAudioModeCap> audioModeCapabilities, @Nullable VideoParameters videoParameters);

    class Response {

        /**
         * Stored as "disabled": true means streaming is off, and isEnetStreamingEnabled reports
         * the inverse.
         */
        private final boolean enetStreamingDisabled;
        /**
         * True when a media handler decided the client must send a further update.
         */
        private final boolean sdpChanged;
        private final SDPSession clientRequestSDP;

        /**
         * Only the session is null-checked, throwing IllegalArgumentException; the two flags are
         * plain booleans.
         */
        Response(boolean enetStreamingDisabled, boolean sdpChanged, @NonNull SDPSession clientRequestSDP) {
            if (clientRequestSDP == null)
                throw new IllegalArgumentException("clientRequestSDP shouldn't be null");
            this.enetStreamingDisabled = enetStreamingDisabled;
            this.sdpChanged = sdpChanged;
            this.clientRequestSDP = clientRequestSDP;
        }

        @NonNull
        SDPSession getClientRequestSDP() {
            return clientRequestSDP;
        }

        /**
         * Derived from the single stored flag, so the two streaming accessors never disagree.
         */
        boolean isEnetStreamingEnabled() {
            return !isEnetStreamingDisabled();
        }

        boolean isEnetStreamingDisabled() {
            return enetStreamingDisabled;
        }

        boolean isSdpChanged() {
            return sdpChanged;
        }
    }

    class Factory {

        /**
         * Same null checks as the implementation's constructor, each throwing
         * IllegalArgumentException. The second argument handles duplex audio and the third handles
         * simplex audio.
         */
        @NonNull
        public static HandleUpdateResponseUseCase create(@NonNull HandleUpdateResponseVideoUseCase handleUpdateResponseVideoUseCase, @NonNull HandleUpdateResponseAudioUseCase handleUpdateResponseAudioDuplexUseCase, @NonNull HandleUpdateResponseAudioUseCase handleUpdateResponseAudioSimplexUseCase) {
            if (handleUpdateResponseVideoUseCase == null) {
                throw new IllegalArgumentException("handleUpdateResponseVideoUseCase can't be null");
            }
            if (handleUpdateResponseAudioDuplexUseCase == null) {
                throw new IllegalArgumentException("handleUpdateResponseAudioDuplexUseCase shouldn't be null");
            }
            if (handleUpdateResponseAudioSimplexUseCase == null) {
                throw new IllegalArgumentException("handleUpdateResponseAudioSimplexUseCase shouldn't be null");
            }
            return new HandleUpdateResponseUseCaseImpl(handleUpdateResponseVideoUseCase, handleUpdateResponseAudioDuplexUseCase, handleUpdateResponseAudioSimplexUseCase);
        }

    }

}
