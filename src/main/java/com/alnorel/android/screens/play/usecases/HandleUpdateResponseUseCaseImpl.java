/*
 * Handles the peer's reply to a session update. In player position the reply's session becomes the
 * base, and its video and audio stream properties are replaced by the results of the video handler
 * and of the duplex or simplex audio handler. The change flag is set when either handler asks for
 * another send. Outside player position the reply is returned untouched, with streaming marked
 * disabled and no change flagged.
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

class HandleUpdateResponseUseCaseImpl implements HandleUpdateResponseUseCase {

    private final HandleUpdateResponseVideoUseCase videoUseCase;
    private final HandleUpdateResponseAudioUseCase audioDuplexUseCase;
    private final HandleUpdateResponseAudioUseCase audioSimplexUseCase;

    /**
     * Repeats the factory's checks so direct construction inside the package is guarded too.
     */
    HandleUpdateResponseUseCaseImpl(@NonNull HandleUpdateResponseVideoUseCase handleUpdateResponseVideoUseCase, @NonNull HandleUpdateResponseAudioUseCase handleUpdateResponseAudioDuplexUseCase, @NonNull HandleUpdateResponseAudioUseCase handleUpdateResponseAudioSimplexUseCase) {
        if (handleUpdateResponseVideoUseCase == null) {
            throw new IllegalArgumentException("handleUpdateResponseVideoUseCase can't be null");
        }
        if (handleUpdateResponseAudioDuplexUseCase == null) {
            throw new IllegalArgumentException("handleUpdateResponseAudioDuplexUseCase can't be null");
        }
        if (handleUpdateResponseAudioSimplexUseCase == null) {
            throw new IllegalArgumentException("handleUpdateResponseAudioSimplexUseCase shouldn't be null");
        }
        this.videoUseCase = handleUpdateResponseVideoUseCase;
        this.audioDuplexUseCase = handleUpdateResponseAudioDuplexUseCase;
        this.audioSimplexUseCase = handleUpdateResponseAudioSimplexUseCase;
    }

    @NonNull
    @Override
    public Response handle(@NonNull SDPSession currentSdp, @NonNull SDPSession cubeResponseSdp, @NonNull GameInfoModel gameInfoModel, @NonNull List<MediaVideoModeCap> videoModeCapabilities, @NonNull List<MediaAudioModeCap> audioModeCapabilities, @Nullable VideoParameters videoParameters) {
        // Only the two sessions and gameInfoModel are checked here. The capability lists and
        // videoParameters go on to the video handler as given.
        if (currentSdp == null) {
            throw new IllegalArgumentException("currentSDP can't be null");
        }
        if (cubeResponseSdp == null) {
            throw new IllegalArgumentException("cubeResponseSDP can't be null");
        }
        if (gameInfoModel == null) {
            throw new IllegalArgumentException("gameInfoModel can't be null");
        }

        if (gameInfoModel.isPlayerPosition()) {
            // The base is the reply, whereas request handling starts from the current session, so
            // fields other than the two streams follow the peer.
            SDPSession.Builder newSdpBuilder = new SDPSession.Builder().from(cubeResponseSdp);
            boolean updateRequired = false;
            // The video handler receives both capability lists, audio included, while the audio
            // handlers receive neither.
            HandleUpdateResponseVideoUseCase.Response videoResponse = videoUseCase.handleResponse(currentSdp.getVideoStreamProperties(), cubeResponseSdp.getVideoStreamProperties(),videoModeCapabilities, audioModeCapabilities, gameInfoModel, videoParameters);
            HandleUpdateResponseAudioUseCase.Response audioResponse;
            // Same rule as request handling: a revision above zero selects duplex, and zero or
            // below selects simplex.
            if (gameInfoModel.getDeviceProtocolRevision() > 0) { // support duplex audio
                audioResponse = audioDuplexUseCase.handleResponse(currentSdp.getAudioStreamProperties(), cubeResponseSdp.getAudioStreamProperties(), gameInfoModel);
            } else {
                audioResponse = audioSimplexUseCase.handleResponse(currentSdp.getAudioStreamProperties(), cubeResponseSdp.getAudioStreamProperties(), gameInfoModel);
            }
            newSdpBuilder
                    .setVideoStreamProperties(videoResponse.getClientVideoStreamProperties())
                    .setAudioStreamProperties(audioResponse.getProperties());
            // Either handler alone is enough. For example, video needing no update but audio
            // requiring a send still yields sdpChanged true.
            if (videoResponse.getUpdateRequired() || audioResponse.isSendRequired()) {
                updateRequired = true;
            }
            // The first Response flag is the inverse of the reply's own flag. A reply with
            // streaming enabled gives enetStreamingDisabled false, so isEnetStreamingEnabled is
            // true.
            boolean handled = !cubeResponseSdp.isEnetStreamingEnabled();
            return new Response(handled, updateRequired, newSdpBuilder.build());
        } else {
            // The first flag is true here, so isEnetStreamingEnabled reports false whatever the
            // reply says.
            return new Response(true, false, cubeResponseSdp);
        }
    }
}
