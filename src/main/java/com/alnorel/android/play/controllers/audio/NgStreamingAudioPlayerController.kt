/*
 * Audio controller for the NG streaming path that hands every audio state change to the shared
 * VideoPlayer instead of running its own audio pipeline. initStream only stores the singleton
 * StreamData marker. toggleAudio maps the controller state to an AudioMode, enables audio effects
 * on the session when one is given, and then forwards the call with missing ids replaced by 0.
 * dispose only logs.
 */
package com.alnorel.android.play.controllers.audio

import com.symetec.AudioMode
import dagger.Lazy
import com.symetec.PlottLogger
import com.alnorel.android.screens.settings.AudioEffectsHelper
import com.alnorel.player.VideoPlayer

class NgStreamingAudioPlayerController(
    private val audioEffectsHelper: AudioEffectsHelper,
    private val videoPlayerProvider: Lazy<VideoPlayer>
) : AudioPlayerController<NgStreamingAudioPlayerController.StreamData> {

    private var streamData: StreamData? = null

    /**
     * Resolved through the Lazy on each access, so the player is not obtained until toggleAudio
     * first runs.
     */
    private val videoPlayer: VideoPlayer
        get() = videoPlayerProvider.get()

    override suspend fun toggleAudio(
        state: PlayAudioController.State,
        inputDeviceId: Int?,
        outputDeviceId: Int?,
        sessionId: Int?,
        isBluetoothScoDevice: Boolean
    ) {
        PlottLogger.debugLazy("NgStreamingAudioPlayerController") {
            "Toggling audio: state=$state, inputDeviceId=$inputDeviceId, outputDeviceId=$outputDeviceId, sessionId=$sessionId"
        }
        val audioMode = when (state) {
            PlayAudioController.State.TALK -> AudioMode.TALK
            PlayAudioController.State.LISTEN -> AudioMode.LISTEN
            PlayAudioController.State.BOTH -> AudioMode.BOTH
            PlayAudioController.State.NONE -> AudioMode.NONE
        }
        // Effects are attached before the player receives the session, and a null session skips
        // them entirely.
        sessionId?.let { enableAudioEffects(it) }
        // Null device or session ids are passed as 0; for example, a null outputDeviceId with
        // sessionId 5 sends output 0 and session 5.
        videoPlayer.toggleAudio(audioMode, inputDeviceId ?: 0, outputDeviceId ?: 0, sessionId ?: 0, isBluetoothScoDevice)
    }

    override fun dispose() {
        PlottLogger.debugLazy("NgStreamingAudioPlayerController") {
            "Nothing to dispose, NG player will be disposed as video player."
        }
    }

    override fun initStream(streamData: StreamData) {
        PlottLogger.debugLazy("NgStreamingAudioPlayerController") { "Initializing NgStreamingAudioPlayerController" }
        this.streamData = streamData
    }

    object StreamData : AudioPlayerController.StreamData {
    }

    private fun enableAudioEffects(sessionId: Int) {
        // Any failure while creating or enabling effects is only logged, so it never stops
        // toggleAudio from reaching the player.
        runCatching {
            val audioEffects = audioEffectsHelper.createEffects(sessionId)
            if (audioEffects.isNotEmpty()) {
                PlottLogger.debugLazy("NgStreamingAudioPlayerController") {
                    "AudioEffects are available(size=${audioEffects.size})"
                }

                // Every created effect is switched on, while an empty list only logs.
                for (audioEffect in audioEffects) {
                    audioEffect.enabled = true
                }
            } else {
                PlottLogger.debugLazy("NgStreamingAudioPlayerController") { "AudioEffects are not available" }
            }
        }.onFailure { ex ->
            PlottLogger.errorLazy("NgStreamingAudioPlayerController", ex) { "Cannot enable audio effects!" }
        }
    }
}
