/*
 * Builds the answer to a session update request by merging per-media decisions into the current
 * session. When gameInfoModel.isPlayerPosition() is false, the request is handed back unchanged
 * and no handler runs. Otherwise the video handler settles the video stream. Then the duplex or
 * simplex audio handler settles the audio stream, chosen by whether the device protocol revision
 * is above zero. Every other field of the result is copied from the current session, not from the
 * request.
 */
package com.alnorel.android.screens.play.usecases;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnorel.android.core.network.entity.appconfig.VideoParameters;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.media.MediaAudioModeCap;
import com.alnorel.android.petc.binding.entity.media.MediaVideoModeCap;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;
import com.alnorel.android.petc.binding.entity.sdp.SDPSession;
import com.alnorel.android.petc.binding.entity.sdp.VideoStreamProperties;
import com.alnorel.android.screens.play.usecases.audio.HandleUpdateRequestAudioUseCase;
import com.alnorel.android.screens.play.usecases.video.HandleUpdateRequestVideoUseCase;

import java.util.List;

class HandleUpdateRequestUseCaseImpl implements HandleUpdateRequestUseCase {

    private final HandleUpdateRequestVideoUseCase videoUseCase;
    /**
     * Both audio fields share one interface and differ only in which branch of handle calls them.
     */
    private final HandleUpdateRequestAudioUseCase audioDuplexUseCase;
    private final HandleUpdateRequestAudioUseCase audioSimplexUseCase;

    /**
     * These checks match Factory.create, so direct construction from inside the package is guarded
     * the same way.
     */
    HandleUpdateRequestUseCaseImpl(@NonNull HandleUpdateRequestVideoUseCase handleUpdateRequestVideoUseCase, @NonNull HandleUpdateRequestAudioUseCase handleUpdateRequestAudioDuplexUseCase, @NonNull HandleUpdateRequestAudioUseCase handleUpdateRequestAudioSimplexUseCase) {
        if (handleUpdateRequestVideoUseCase == null) {
            throw new IllegalArgumentException("handleUpdateRequestVideoUseCase can't be null");
        }
        if (handleUpdateRequestAudioDuplexUseCase == null) {
            throw new IllegalArgumentException("handleUpdateRequestAudioDuplexUseCase can't be null");
        }
        if (handleUpdateRequestAudioSimplexUseCase == null) {
            throw new IllegalArgumentException("handleUpdateRequestAudioSimplexUseCase shouldn't be null");
        }
        this.videoUseCase = handleUpdateRequestVideoUseCase;
        this.audioDuplexUseCase = handleUpdateRequestAudioDuplexUseCase;
        this.audioSimplexUseCase = handleUpdateRequestAudioSimplexUseCase;
    }

    @NonNull
    @Override
    public SDPSession handle(@NonNull SDPSession currentSdp, @NonNull SDPSession cubeRequestedSdp, @NonNull GameInfoModel gameInfoModel, @NonNull List<MediaVideoModeCap> videoModeCapabilities, @NonNull List<MediaAudioModeCap> audioModeCapabilities, @Nullable VideoParameters videoParameters) {
        // All five checks run before any handler is called, so a bad argument leaves no partial
        // work behind. videoParameters is not checked and reaches the video handler as given,
        // possibly null.
        if (currentSdp == null) {
            throw new IllegalArgumentException("currentSDP can't be null");
        }
        if (cubeRequestedSdp == null) {
            throw new IllegalArgumentException("cubeRequestedSDP can't be null");
        }
        if (gameInfoModel == null) {
            throw new IllegalArgumentException("gameInfoModel can't be null");
        }
        if (videoModeCapabilities == null) {
            throw new IllegalArgumentException("videoModeCapabilities shouldn't be null");
        }
        if (audioModeCapabilities == null) {
            throw new IllegalArgumentException("audioModeCapabilities shouldn't be null");
        }
        // Outside player position the request is accepted verbatim and currentSdp plays no part in
        // the result.
        if (!gameInfoModel.isPlayerPosition()) {
            return cubeRequestedSdp;
        }
        // Video is resolved first and independently of audio. Only this handler receives
        // videoModeCapabilities and videoParameters.
        VideoStreamProperties videoStreamProperties = videoUseCase.handleRequest(currentSdp.getVideoStreamProperties(), cubeRequestedSdp.getVideoStreamProperties(), gameInfoModel, videoModeCapabilities, videoParameters);
        AudioStreamProperties audioStreamProperties;
        // Example: revision 1 goes to the duplex handler, while revision 0 or any negative value
        // goes to the simplex handler.
        if (gameInfoModel.getDeviceProtocolRevision() > 0) { // support duplex audio
            audioStreamProperties = audioDuplexUseCase.handleRequest(currentSdp.getAudioStreamProperties(), cubeRequestedSdp.getAudioStreamProperties(), gameInfoModel);
        } else {
            audioStreamProperties = audioSimplexUseCase.handleRequest(currentSdp.getAudioStreamProperties(), cubeRequestedSdp.getAudioStreamProperties(), gameInfoModel);
        }
        // Starting from currentSdp keeps all of the session's other fields as they are now. Only
        // the two stream property sets are replaced with the handlers' results.
        return new SDPSession.Builder()
                .from(currentSdp)
                .setVideoStreamProperties(videoStreamProperties)
                .setAudioStreamProperties(audioStreamProperties)
                .build();
    }

}
