/*
 * Simplex toggle: it copies the current properties and holds the stream whenever speakers are off.
 * An enabled mic silences the speaker. For example, both flags true gives hold false, speaker off
 * and mic on.
 */
package com.alnorel.android.screens.play.usecases.audio

import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties

class ToggleAudioSimplexUseCaseImpl : ToggleAudioUseCase {

    override fun applyToggle(
        isSpeakersEnabled: Boolean,
        isMicrophoneEnabled: Boolean,
        currentStreamProperties: AudioStreamProperties
    ): AudioStreamProperties {
        return AudioStreamProperties.Builder()
            .from(currentStreamProperties)
            .setOnHold(!isSpeakersEnabled)
            .setSpeakerOn(!isMicrophoneEnabled && isSpeakersEnabled)
            .setMicOn(isMicrophoneEnabled)
            .build()
    }
}
