/*
 * Drives a PJSIP audio player for one call stream. initStream stores the stream data, starts the
 * player if it is not alive, and applies the SSRC, ports, remote address, payload type and codec
 * data. toggleAudio then switches between talk, listen, both and silent on the UI scope, and
 * dispose deletes the player. The player comes from a Dagger Lazy, so every method works on one
 * shared instance. initStream must run before toggleAudio with BOTH, which reads the stored codec
 * list. After each switch other than NONE, audio effects for the player's session id are switched
 * on.
 */
package com.alnorel.android.play.controllers.audio

import com.alnorel.android.petc.binding.entity.media.Codec
import com.alnorel.android.petc.binding.entity.media.MediaAudioCodecInfo
import com.alnorel.android.play.helpers.findByDirection
import com.alnorel.android.screens.settings.AudioEffectsHelper
import com.alnorel.player.PJSIPAudioPlayer
import com.symetec.CodecPayloads
import kotlinx.coroutines.launch
import dagger.Lazy
import com.symetec.PlottLogger
import com.symetec.ServiceDefaults

private const val TAG = "PJSIPAudioPlayerController"

class PJSIPAudioPlayerController(
    private val audioEffectsHelper: AudioEffectsHelper,
    private val pjsipAudioPlayerProvider: Lazy<PJSIPAudioPlayer>
) : AudioPlayerController<PJSIPAudioPlayerController.StreamData> {

    /**
     * Set only by initStream; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var streamData: StreamData
    /**
     * Last state requested through toggleAudio, kept here for the transition log.
     */
    private var state: PlayAudioController.State = PlayAudioController.State.NONE

    /**
     * Returns as soon as the switch is queued on the UI scope, so the player may not have changed
     * yet when this resumes. The device, session and Bluetooth parameters are not used; the
     * session id for the effects is read from the player instead.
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
                "Toggling audio from ${this@PJSIPAudioPlayerController.state} to $state"
            }

            this@PJSIPAudioPlayerController.state = state
            when(state) {
                // Stops playback before streaming so that only the outgoing direction stays
                // active; LISTEN mirrors this by stopping the stream before playing.
                PlayAudioController.State.TALK -> {
                    with(player) {
                        stopPlay()
                        stream()
                    }
                    player.sessionId.enableEchoCanceler()
                }
                PlayAudioController.State.LISTEN -> {
                    with(player) {
                        stopStream()
                        play()
                    }
                    player.sessionId.enableEchoCanceler()
                }
                PlayAudioController.State.BOTH -> {
                    with(player) {
                        stop()
                        // Passes true when more than one codec is stored, which is the case where
                        // configureCodecs set separate incoming and outgoing codec data.
                        playAndStream(streamData.codecs.size > 1)
                    }
                    player.sessionId.enableEchoCanceler()
                }
                // No effects are enabled here, since both directions are stopped.
                PlayAudioController.State.NONE -> player.stop()
            }
        }
    }

    /**
     * Order matters: the player is initialised before its setters, and codecs go last. An invalid
     * codec list therefore throws out of here after the address and ports were already applied.
     */
    override fun initStream(streamData: StreamData) {
        PlottLogger.debugLazy(TAG) {
            "Initializing PJSIPAudioPlayerController, streamData=$streamData"
        }
        this.streamData = streamData
        // Skips init when the shared player is still alive, for example when a new stream is set
        // up without dispose in between.
        if (!this.player.isAlive) player.init()

        with(player) {
            setSsrc(streamData.ssrc)
            setReceivePort(streamData.localPort)
            setDestinationAddress(streamData.remoteAddress, streamData.remotePort, streamData.isIpV6)
            setPayloadType(streamData.payload)
            configureCodecs(streamData.codecs)
        }
    }

    override fun dispose() {
        PlottLogger.debugLazy(TAG) {
            "Disposing PJSIPAudioPlayerController"
        }
        // Deletes the single player instance that the Lazy provider hands to every method of this
        // controller.
        player.delete()
    }

    /**
     * The receiver is the player's audio session id. Effects are created for any id but enabled
     * only when the id is non-zero and at least one effect came back. Any exception is logged and
     * swallowed, so the effect step does not abort the state switch.
     */
    private fun Int.enableEchoCanceler() {
        try {
            val audioEffects = audioEffectsHelper.createEffects(this)
            if (this != 0 && audioEffects.isNotEmpty()) {
                PlottLogger.debugLazy(TAG) {
                    "AudioEffects are available(size=${audioEffects.size})"
                }
                for (effect in audioEffects) {
                    effect.enabled = true
                }
            } else {
                PlottLogger.debugLazy(TAG) {
                    "AudioEffects are not available"
                }
            }
        } catch (e: Exception) {
            PlottLogger.errorLazy(TAG, e) {
                "Error while enabling echo canceler"
            }
        }
    }

    /**
     * With one codec, its payload type and sampling rate are used for both directions. With
     * several, direction 1 gives the incoming and direction 2 the outgoing codec; for example,
     * codec A at 8000 Hz with direction 1 and codec B at 16000 Hz with direction 2 yield two
     * payload types and rates 8000 and 16000. A missing direction or an empty list throws
     * IllegalArgumentException after logging it.
     */
    private fun configureCodecs(codecs: List<MediaAudioCodecInfo<Codec>>) {
        when {
            codecs.size == 1 -> player.setCodecData(
                CodecPayloads.toPayloadType(codecs.first().codecId),
                codecs.first().samplingRate
            )
            else -> if (codecs.size > 1) {
                // Direction 1 is the incoming codec, direction 2 the outgoing one
                val incomingCodecInfo = codecs.findByDirection(1)
                val outgoingCodecInfo = codecs.findByDirection(2)
                if (incomingCodecInfo == null || outgoingCodecInfo == null) {
                    val exception = IllegalArgumentException(
                        "ANDROID-3051: Multiple codecs," +
                            " not found suitable ones by direction:" +
                            " incomingCodecInfo=$incomingCodecInfo," +
                            " outgoingCodecInfo=$outgoingCodecInfo"
                    )
                    // Logs the whole stored list for diagnosis; this works because initStream
                    // assigns streamData before it calls configureCodecs.
                    PlottLogger.debugLazy(TAG) {
                        "ANDROID-3051: Multiple codecs," +
                            " not found suitable ones by direction:" +
                            " ${streamData.codecs.joinToString()}"
                    }
                    PlottLogger.errorLazy(TAG, exception) {
                        "ANDROID-3051: Suitable codecs not found!"
                    }
                    throw exception
                }
                player.setCodecData(
                    CodecPayloads.toPayloadType(incomingCodecInfo.codecId),
                    CodecPayloads.toPayloadType(outgoingCodecInfo.codecId),
                    incomingCodecInfo.samplingRate,
                    outgoingCodecInfo.samplingRate
                )
            } else {
                val exception = IllegalArgumentException(
                    "Codecs must not be empty!"
                )
                PlottLogger.errorLazy(TAG, exception) {
                    "ANDROID-3051: Codecs are empty when starting the stream!"
                }
                throw exception
            }
        }
    }

    /**
     * Dagger's Lazy creates the player on the first get() and returns that same instance
     * afterwards, so every access here shares one player.
     */
    private val player: PJSIPAudioPlayer
        get() {
            return pjsipAudioPlayerProvider.get()
        }

    /**
     * remoteAddress may be null and is passed to setDestinationAddress as is, together with
     * isIpV6.
     */
    data class StreamData(
        val remoteAddress: String?,
        val remotePort: Int,
        val localPort: Int,
        val payload: Int,
        val ssrc: Long,
        val codecs: List<MediaAudioCodecInfo<Codec>>,
        val isIpV6: Boolean
    ) : AudioPlayerController.StreamData
}
