/*
 * Controls audio on a ShangYung player by forwarding state changes for one stream uid. initStream
 * stores the uid, and toggleAudio maps each PlayAudioController state to the matching player audio
 * state on the UI scope. dispose sets that uid's state to NONE. initStream must come first, since
 * both other methods read the stored uid.
 */
package com.alnorel.android.play.controllers.audio

import com.alnorel.android.play.shangyung.ShangYungPlayer
import kotlinx.coroutines.launch
import dagger.Lazy
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults

private const val TAG = "ShangYungAudioPlayerController"

class ShangYungAudioPlayerController(
    private val shangYungPlayerProvider: Lazy<ShangYungPlayer>
) : AudioPlayerController<ShangYungAudioPlayerController.StreamData> {

    /**
     * Holds the uid that every player call is keyed by; it stays unset until initStream runs.
     */
    private lateinit var streamData: StreamData

    /**
     * Only the state is used, and the device, session and Bluetooth parameters are ignored. The
     * call returns once the update is queued on the UI scope.
     */
    override suspend fun toggleAudio(
        state: PlayAudioController.State,
        inputDeviceId: Int?,
        outputDeviceId: Int?,
        sessionId: Int?,
        isBluetoothScoDevice: Boolean
    ) {
        ServiceDefaults.uiScope.launch {
            PlottLogger.debugLazy(TAG) {
                "Toggling audio state to $state"
            }
            when (state) {
                PlayAudioController.State.TALK -> player.updateAudioState(streamData.uid, ShangYungPlayer.AudioState.TALK)
                PlayAudioController.State.LISTEN -> player.updateAudioState(streamData.uid, ShangYungPlayer.AudioState.LISTEN)
                PlayAudioController.State.BOTH -> player.updateAudioState(streamData.uid, ShangYungPlayer.AudioState.BOTH)
                PlayAudioController.State.NONE -> player.updateAudioState(streamData.uid, ShangYungPlayer.AudioState.NONE)
            }
        }
    }

    override fun initStream(streamData: StreamData) {
        // Logs only whether the uid is blank, not the uid itself.
        PlottLogger.debugLazy(TAG) {
            "Initializing ShangYungAudioPlayerController, " +
                    "uid is available=${streamData.uid.isNotBlank()}"
        }
        this.streamData = streamData
    }

    override fun dispose() {
        // Leaves the shared player alive and only silences audio for this uid.
        player.updateAudioState(streamData.uid, ShangYungPlayer.AudioState.NONE)
    }

    private val player: ShangYungPlayer
        get() {
            return shangYungPlayerProvider.get()
        }

    data class StreamData(
        val uid: String
    ) : AudioPlayerController.StreamData
}
