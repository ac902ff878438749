/*
 * Duplex toggle: it copies the current properties and sets speaker and mic straight from the two
 * flags. The stream is put on hold only when both are off. For example, speakers off and mic on
 * gives hold false, speaker off and mic on.
 */
package com.alnorel.android.screens.play.usecases.audio

import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties

class ToggleAudioDuplexUseCaseImpl : ToggleAudioUseCase {

    override fun applyToggle(
        isSpeakersEnabled: Boolean,
        isMicrophoneEnabled: Boolean,
        currentStreamProperties: AudioStreamProperties
    ): AudioStreamProperties {
        return AudioStreamProperties.Builder()
            .from(currentStreamProperties)
            .setOnHold(!isSpeakersEnabled && !isMicrophoneEnabled)
            .setSpeakerOn(isSpeakersEnabled)
            .setMicOn(isMicrophoneEnabled)
            .build()
    }
}
