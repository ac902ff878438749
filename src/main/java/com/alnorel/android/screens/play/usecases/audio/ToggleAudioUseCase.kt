/*
 * Derives new audio stream properties from the speaker and mic flags, starting from the current
 * properties. The implementations differ in their hold and speaker rules.
 */
package com.alnorel.android.screens.play.usecases.audio

import com.alnorel.android.petc.binding.entity.sdp.AudioStreamProperties

interface ToggleAudioUseCase {

    fun applyToggle(
        isSpeakersEnabled: Boolean,
        isMicrophoneEnabled: Boolean,
        currentStreamProperties: AudioStreamProperties,
    ): AudioStreamProperties
}
