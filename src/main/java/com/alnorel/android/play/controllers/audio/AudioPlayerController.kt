/*
 * Generic contract for audio players, each bound to its own StreamData subtype that initStream
 * accepts; toggleAudio is a suspend function.
 */
package com.alnorel.android.play.controllers.audio

interface AudioPlayerController<T : AudioPlayerController.StreamData> {

    fun initStream(streamData: T)
    suspend fun toggleAudio(
        state: PlayAudioController.State,
        inputDeviceId: Int?,
        outputDeviceId: Int?,
        sessionId: Int?,
        isBluetoothScoDevice: Boolean
    )
    fun dispose()

    interface StreamData {
    }
}
