/*
 * Turns a simplex audio update response into the properties to apply, rejecting a null argument
 * with IllegalArgumentException. A non-player caller gets the response's properties unchanged. For
 * the player, the current properties are kept, and only mic and speaker follow the response's hold
 * flag. The Response always has sendRequired false.
 */
package com.alnorel.android.screens.play.usecases.audio;

import androidx.annotation.NonNull;

import com.symetec.PlottLogger;
import com.alnorel.android.model.GameInfoModel;
import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties;

class HandleUpdateResponseAudioSimplexUseCaseImpl implements HandleUpdateResponseAudioUseCase {

    @NonNull
    @Override
    public Response handleResponse(@NonNull AudioStreamProperties currentStreamProperties,
                                   @NonNull AudioStreamProperties responseStreamProperties,
                                   @NonNull GameInfoModel gameInfoModel) {
        if (currentStreamProperties == null) {
            throw new IllegalArgumentException("currentStreamProperties can't be null");
        }
        if (responseStreamProperties == null) {
            throw new IllegalArgumentException("responseStreamProperties can't be null");
        }
        if (gameInfoModel == null) {
            throw new IllegalArgumentException("gameInfoModel can't be null");
        }

        // Defaults to the response itself, which is what the non-player branch returns.
        AudioStreamProperties properties = responseStreamProperties;
        if (gameInfoModel.isPlayerPosition()) {
            // Built from the current properties, not the response ones: only the response's hold
            // flag is used. For example, a held response yields the current properties with mic
            // and speaker off.
            final AudioStreamProperties.Builder builder = new AudioStreamProperties.Builder().from(currentStreamProperties);
            boolean isOnHold = responseStreamProperties.isOnHold();
            builder.setMicOn(!isOnHold);
            builder.setSpeakerOn(!isOnHold);
            properties = builder.build();
        } else {
            PlottLogger.warn("HandleUpdateResponseAudioSimplexUseCaseImpl", "Handling of the audio response doesn't " +
                    "needed. Current user isn't the player (position=" +
                    gameInfoModel.getPositionInQueue() + ").");
        }
        return new Response(false, properties);
    }
}
