/*
 * Builds the audio stream properties to apply when an update request arrives in simplex mode. It
 * follows the duplex handler's path, but it leaves the codec list as found in the base properties:
 * the current ones if present, otherwise the requested ones.
 */
package com.alnorel.android.screens.play.usecases.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.symetec.PlottLogger;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;

class HandleUpdateRequestAudioSimplexUseCaseImpl implements HandleUpdateRequestAudioUseCase {

    @NonNull
    @Override
    public AudioStreamProperties handleRequest(@Nullable AudioStreamProperties currentStreamProperties,
                                               @NonNull AudioStreamProperties requestedStreamProperties,
                                               @NonNull GameInfoModel gameInfoModel) {
        // Rejects a null request explicitly, because the NonNull annotation is not enforced at
        // runtime.
        if (requestedStreamProperties == null) {
            throw new IllegalArgumentException("requestedStreamProperties can't be null");
        }
        if (!gameInfoModel.isPlayerPosition()) {
            PlottLogger.warn("HandleUpdateRequestAudioSimplexUseCaseImpl", "Handling of the audio request doesn't " +
                    "needed. Current user isn't player (position=" +
                    gameInfoModel.getPositionInQueue() + ").");
            // When current state exists, a non-player caller gets it back unchanged, so the
            // request's enabled and hold flags are dropped.
            return currentStreamProperties != null
                    ? currentStreamProperties
                    : requestedStreamProperties;
        }

        final AudioStreamProperties.Builder builder;
        if (currentStreamProperties != null) {
            builder = new AudioStreamProperties.Builder().from(currentStreamProperties);
        } else {
            builder = new AudioStreamProperties.Builder().from(requestedStreamProperties);
        }
        builder.setStreamEnabled(requestedStreamProperties.isStreamEnabled());
        boolean isOnHold = requestedStreamProperties.isOnHold();
        // A held request turns mic and speaker off, and any other request turns both on.
        builder.setMicOn(!isOnHold);
        builder.setSpeakerOn(!isOnHold);
        return builder.build();
    }
}
