/*
 * Drives voice-communication audio for one player by combining a flow of connected input and
 * output devices with the requested audio state. Each distinct pairing becomes a PlayerRequest.
 * initialize takes a player from the injected providers, starts its stream and launches this
 * pipeline in a private scope. toggleAudio feeds the state flow, and dispose cancels the scope,
 * releases the player and restores the AudioManager settings. For each request,
 * handlePlayerRequest switches communication mode on or off, routes audio to the chosen devices
 * and passes device ids and a session id to the player. Call initialize before toggleAudio;
 * otherwise toggleAudio only logs an error.
 */
package com.alnorel.android.play.controllers.audio

import android.media.AudioDeviceCallback
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat
import com.symetec.PlottLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import dagger.Lazy
import kotlinx.coroutines.flow.MutableStateFlow
import com.symetec.ServiceDefaults
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.channels.trySendBlocking
import com.alnorel.android.play.controllers.audio.ControllerAudioDeviceInfo.Direction

/**
 * Handles audio for play: enables/disables communication using the audio manager
 * and routes audio to the currently connected devices.
 */
class PlayAudioController(
    private val playerProviders: Map<PlayerType, Lazy<AudioPlayerController<AudioPlayerController.StreamData>>>,
    private val audioManager: AudioManager
) : AudioManager.OnAudioFocusChangeListener {

    // Coroutine scope that's used only for this controller
    private val scope = CoroutineScope(context = ServiceDefaults.ioContext + Job())
    /**
     * Starts as NONE, so the first request built from the initial device snapshot disables
     * communication until toggleAudio emits another state.
     */
    private val state = MutableStateFlow(State.NONE)
    /**
     * Non-null exactly between initialize and dispose, and used as the initialized marker by
     * isInitialized, dispose and toggleAudio.
     */
    private var player: AudioPlayerController<AudioPlayerController.StreamData>? = null
    /**
     * Built without locking on first access and then reused, so the request passed to
     * abandonAudioFocusRequest is the same instance that was passed to requestAudioFocus.
     */
    private val focusRequest: AudioFocusRequestCompat by lazy(mode = LazyThreadSafetyMode.NONE) {
        AudioFocusRequestCompat
            .Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
            .setAudioAttributes(
                AudioAttributesCompat.Builder()
                    .setUsage(AudioAttributesCompat.USAGE_VOICE_COMMUNICATION)
                    .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                    .build()
            )
            .setOnAudioFocusChangeListener(this)
            .build()
    }

    /** For debugging purposes shows currently used audio devices. */
    var debugInfo: String? = null
        /**
         * Rewritten by updateDebugInfo after every handled request, and null until the first one.
         */
        private set

    /**
     * Disposes player instance and audio device callback.
     * Logs warning message, if trying to dispose the controller, but the controller is already disposed.
     */
    fun dispose() {
        // Relies on player being null, so a second dispose, or a dispose before initialize, only
        // logs a warning.
        if (!isInitialized()) {
            PlottLogger.warnLazy(TAG) { "Trying to dispose an audio controller, but it is already disposed!" }
            return
        }

        PlottLogger.debugLazy(TAG) { "Disposing audio controller" }

        // Cancelling the scope's job stops the device pipeline, which closes the channelFlow and
        // runs its awaitClose block to unregister the device callback.
        scope.coroutineContext.cancel()
        player?.dispose()
        player = null

        // Restores normal mode, abandons focus and clears routing whatever the last handled
        // request had enabled.
        disableCommunication()
    }

    /**
     * Initializes audio controller: creates player instance according to the [playerType], passes the [playerDataProvider] to it,
     * and starts the communication handler that updates the player when the connected audio devices or the audio state change.
     */
    fun initialize(
        playerType: PlayerType,
        playerDataProvider: (PlayerType) -> AudioPlayerController.StreamData
    ) {
        PlottLogger.debugLazy(TAG) { "Initializing audio controller" }

        // getValue throws NoSuchElementException when no provider is registered for playerType;
        // the stream data for initStream comes from the caller's callback.
        player = playerProviders
            .getValue(playerType)
            .get()
            .also { controller -> controller.initStream(playerDataProvider(playerType)) }

        // Started only after player is assigned, so handlePlayerRequest finds a player to toggle.
        initCommunicationHandler()
    }

    /** Returns true if this audio controller is initialized. */
    fun isInitialized(): Boolean {
        return player != null
    }

    /** Handles updates of the audio state. */
    fun toggleAudio(state: State) {
        PlottLogger.debugLazy(TAG) { "Toggling audio from ${this.state.value} to $state" }

        // Guards against use before initialize or after dispose; in that case the state flow is
        // left unchanged.
        if (player == null) {
            PlottLogger.errorWithThrowable(
                TAG,
                IllegalStateException("Player instance is null, when toggleAudio() called!"),
                "Player instance is null, when toggleAudio() called!"
            )

            return
        }

        // The state is emitted from the scope, and MutableStateFlow ignores a value equal to the
        // current one, so repeating the current state triggers no new request.
        scope.launch { this@PlayAudioController.state.emit(state) }
    }

    /**
     * Focus changes are only logged, and no state or routing changes in response.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        onAudioFocusChangedInternal(focusChange)
    }

    private fun initCommunicationHandler() {
        PlottLogger.debugLazy(TAG) { "initCommunicationHandler()" }

        // A cold flow that reads the current device lists once, when the pipeline starts;
        // isUpdated=false gives this snapshot a debounce of zero.
        flow<AudioDevices> {
            AudioDevices(
                inputDevices = toControllerAudioDeviceInfoList(
                    devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
                ),
                outputDevices = toControllerAudioDeviceInfoList(
                    devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)
                ),
                isUpdated = false
            ).also { devices ->
                PlottLogger.debugLazy(TAG) { "Initial audio devices: $devices" }
            }.let { initialDevices ->
                emit(initialDevices)
            }
        }
            .flatMapLatest { initialDevices ->
                // Updated device lists are debounced, the initial one is passed on at once
                incomingAudioDevicesUpdates()
                    .runningFold(initial = initialDevices) { currentDevices, update ->
                        applyUpdate(currentDevices, update)
                    }
                    .debounce { devices ->
                        if (devices.isUpdated) 2_000 else 0
                    }
            }
            .combine(state) { devices, audioState ->
                PlottLogger.debugLazy(TAG) { "Creating player request: state=$audioState, devices=$devices" }

                // Device lists are sorted by descending type priority, so firstOrNull picks the
                // highest-priority device. Because PlayerRequest is a data class,
                // distinctUntilChanged drops an update that leaves the state and both chosen
                // devices unchanged.
                PlayerRequest(
                    state = audioState,
                    inputDevice = devices.inputDevices.firstOrNull(),
                    outputDevice = devices.outputDevices.firstOrNull(),
                )
            }
            .distinctUntilChanged()
            .onEach { request ->
                handlePlayerRequest(request)
                // Refreshed after the player has been toggled, so debugInfo reflects the request
                // just applied.
                updateDebugInfo(request.inputDevice, request.outputDevice)
            }
            .launchIn(scope)
    }

    /**
     * Runs on the scope for each distinct request; the communication settings are applied before
     * the player is toggled.
     */
    private suspend fun handlePlayerRequest(request: PlayerRequest) {
        PlottLogger.debugLazy(TAG) { "handlePlayerRequest(request=$request)" }
        PlottLogger.infoLazy(TAG) { "handlePlayerRequest(request.state=${request.state})" }

        val inputDevice = request.inputDevice
        val outputDevice = request.outputDevice

        // Communication mode is disabled if audio is off or no devices are connected
        if (request.state == State.NONE || (inputDevice == null && outputDevice == null)) {
            // Also reached for TALK, LISTEN or BOTH when both device lists are empty; the player
            // is still toggled below, with null device ids but a session id.
            disableCommunication()
        } else {
            enableCommunication(inputDevice, outputDevice)
        }

        // use audio session id only if player is active
        val sessionId = if (request.state == State.NONE) {
            null
        } else {
            // may return android.media.AudioManager.ERROR (-1) if no free audio session ids are available
            val sessionId = audioManager.generateAudioSessionId()
            // A new id is generated for every request that is not NONE, so a change of device
            // alone also hands the player a different session id.
            sessionId.takeIf { it != -1 }
        }

        // Update player state
        player?.toggleAudio(
            state = request.state,
            inputDeviceId = inputDevice?.audioDeviceInfo?.id,
            outputDeviceId = outputDevice?.audioDeviceInfo?.id,
            sessionId = sessionId,
            isBluetoothScoDevice = isBluetoothScoRequired(inputDevice, outputDevice)
        )
    }

    /**
     * Each collection registers its own callback and unregisters it when collection ends. The
     * AudioManager also reports the already connected devices as added right after registration;
     * applyUpdate's set union absorbs those duplicates of the initial snapshot.
     */
    private fun incomingAudioDevicesUpdates(): Flow<AudioDevicesUpdate> =
        channelFlow {
            object : AudioDeviceCallback() {

                /**
                 * With a null handler the callback runs on the main looper, and trySendBlocking
                 * can block that thread until the channel accepts the update.
                 */
                override fun onAudioDevicesAdded(addedDevices: Array<out AudioDeviceInfo>) {
                    buildDevicesUpdate(
                        devices = addedDevices,
                        type = AudioDevicesUpdate.Type.ADD
                    ).also { update ->
                        PlottLogger.debugLazy(TAG) { "onAudioDevicesAdded(): update=$update" }
                        PlottLogger.infoLazy(TAG) { "onAudioDevicesAdded()" }
                    }.let { update ->
                        trySendBlocking(update)
                    }
                }

                /**
                 * Removed devices go through the same grouping as added ones, so a two-way device
                 * is removed from both the input and the output lists.
                 */
                override fun onAudioDevicesRemoved(removedDevices: Array<out AudioDeviceInfo>) {
                    buildDevicesUpdate(
                        devices = removedDevices,
                        type = AudioDevicesUpdate.Type.REMOVE
                    ).also { devices ->
                        PlottLogger.debugLazy(TAG) { "onAudioDevicesRemoved(): update=$devices" }
                        PlottLogger.infoLazy(TAG) { "onAudioDevicesRemoved()" }
                    }.let { update ->
                        trySendBlocking(update)
                    }
                }
            }.also { callback ->
                audioManager.registerAudioDeviceCallback(callback, null)

                // Suspends the producer until the collector cancels, which keeps the callback
                // registered for exactly as long as the pipeline runs.
                awaitClose {
                    PlottLogger.debugLazy(TAG) { "createAudioDevicesCallbackFlow(): closing, unregister callback" }
                    audioManager.unregisterAudioDeviceCallback(callback)
                }
            }
        }

    /**
     * Mode and audio focus are set for every non-NONE request, including one where only the
     * devices changed.
     */
    private fun enableCommunication(
        inputDevice: ControllerAudioDeviceInfo?,
        outputDevice: ControllerAudioDeviceInfo?
    ) {
        PlottLogger.infoLazy(TAG) { "enableCommunication(): started" }

        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION

        AudioManagerCompat.requestAudioFocus(audioManager, focusRequest)

        // On Android S and later, routing uses the communication-device API; older versions fall
        // back to the speakerphone and Bluetooth SCO switches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Takes the first entry in the system's available list whose id matches either chosen
            // device, so when both are present the list order decides which one wins.
            val communicationDevice = audioManager
                .availableCommunicationDevices
                .firstOrNull { deviceInfo ->
                    outputDevice?.audioDeviceInfo?.id == deviceInfo.id ||
                            inputDevice?.audioDeviceInfo?.id == deviceInfo.id
                }

            if (communicationDevice == null) {
                PlottLogger.warnLazy(TAG) { "No communication device found!" }
            } else {
                val currentCommunicationDevice = audioManager.communicationDevice
                // Skips setCommunicationDevice when the same device is already selected, which
                // avoids re-routing on every request.
                if (currentCommunicationDevice == null ||
                    currentCommunicationDevice.id != communicationDevice.id
                ) {
                    val result = audioManager.setCommunicationDevice(communicationDevice)
                    PlottLogger.infoLazy(TAG) { "enableCommunication(): setCommunicationDevice(result=$result)" }
                }
            }
        } else {
            // Assigned for every request, so the speakerphone turns off whenever the chosen output
            // is anything other than the built-in speaker.
            audioManager.isSpeakerphoneOn =
                    outputDevice?.type == ControllerAudioDeviceInfo.DeviceType.BUILTIN_SPEAKER

            // SCO is stopped when neither device is SCO, so moving from a Bluetooth headset to
            // another device ends the SCO link.
            if (isBluetoothScoRequired(inputDevice, outputDevice)) {
                audioManager.startBluetoothSco()
            } else {
                audioManager.stopBluetoothSco()
            }
        }

        PlottLogger.infoLazy(TAG) { "enableCommunication(): finished" }
    }

    /**
     * Called from handlePlayerRequest and from dispose, and runs even when communication was never
     * enabled.
     */
    private fun disableCommunication() {
        PlottLogger.infoLazy(TAG) { "disableCommunication(): started" }

        // Reverting everything that enableCommunication sets

        audioManager.mode = AudioManager.MODE_NORMAL
        AudioManagerCompat.abandonAudioFocusRequest(audioManager, focusRequest)

        disableCommunicationCompat(audioManager)

        PlottLogger.infoLazy(TAG) { "disableCommunication(): finished" }
    }

    /**
     * True when either chosen device is a Bluetooth SCO device, which also sets the
     * isBluetoothScoDevice flag sent to the player.
     */
    private fun isBluetoothScoRequired(
        inputDevice: ControllerAudioDeviceInfo?,
        outputDevice: ControllerAudioDeviceInfo?,
    ): Boolean =
        inputDevice?.type == ControllerAudioDeviceInfo.DeviceType.BLUETOOTH_SCO ||
                outputDevice?.type == ControllerAudioDeviceInfo.DeviceType.BLUETOOTH_SCO

    private fun onAudioFocusChangedInternal(focusChange: Int) {
        // Maps known focus constants to their names for the log; any other value is logged as
        // UNKNOWN.
        val message = when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> "AUDIOFOCUS_GAIN"

            AudioManager.AUDIOFOCUS_LOSS -> "AUDIOFOCUS_LOSS"

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ->
                "AUDIOFOCUS_LOSS_TRANSIENT"

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ->
                "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK"

            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> "AUDIOFOCUS_GAIN_TRANSIENT"

            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK ->
                "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK"

            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE ->
                "AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE"

            else -> "UNKNOWN"
        }

        PlottLogger.debugLazy(TAG) { "Audio focus changed to: $focusChange, $message" }
    }

    private fun buildDevicesUpdate(
        devices: Array<out AudioDeviceInfo>,
        type: AudioDevicesUpdate.Type
    ): AudioDevicesUpdate {
        // Devices whose conversion returns null are dropped, and the rest are grouped into lists
        // keyed by direction.
        val devicesGroupedByDirection =
            devices.asSequence()
                .map(AudioDeviceInfo::toControllerAudioDeviceInfo)
                .filterNotNull()
                .fold(
                    initial = mutableMapOf<Direction, MutableList<ControllerAudioDeviceInfo>>(),
                    operation = { accumulator, item ->
                        accumulator
                            .getOrPut(item.direction, { mutableListOf() })
                            .add(item)

                        accumulator
                    }
                )

        // Devices that support both directions are added to both the input and the output sets
        val bothDirectionDevices = devicesGroupedByDirection[Direction.BOTH] ?: emptyList()

        val onlyIntoDevices = devicesGroupedByDirection[Direction.INPUT] ?: emptyList()
        // Example: a headset with Direction.BOTH plus a microphone with Direction.INPUT gives
        // inputDevices = {microphone, headset} and outputDevices = {headset}. toSet removes
        // duplicates.
        val inputDevices =
            (onlyIntoDevices + bothDirectionDevices)
                .toSet()

        val onlyOutDevices = devicesGroupedByDirection[Direction.OUTPUT] ?: emptyList()
        val outputDevices =
            (onlyOutDevices + bothDirectionDevices)
                .toSet()

        // The sets are unordered here; applyUpdate sorts the merged lists by priority.
        return AudioDevicesUpdate(
            inputDevices = inputDevices,
            outputDevices = outputDevices,
            type = type
        )
    }

    /**
     * Used only for the initial snapshot; later lists are sorted by applyUpdate.
     */
    private fun toControllerAudioDeviceInfoList(
        devices: Array<out AudioDeviceInfo>
    ): List<ControllerAudioDeviceInfo> =
        devices
            .asSequence()
            .map(AudioDeviceInfo::toControllerAudioDeviceInfo)
            .filterNotNull()
            // We sort the devices according to some internal priority order,
            // so we can easily pick one device from the list
            .sortedByDescending { it.type.priority }
            .toList()

    /** Clears the communication device, on older Android versions stops Bluetooth SCO and turns the speakerphone off. */
    private fun disableCommunicationCompat(manager: AudioManager) {
        PlottLogger.debugLazy(TAG) { "clearCommunicationDeviceCompat()" }

        // On S and later, only the communication device is cleared; the mode and focus are reset
        // by disableCommunication.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            manager.clearCommunicationDevice()
        } else {
            manager.stopBluetoothSco()
            audioManager.isSpeakerphoneOn = false
        }
    }

    /**
     * Writes "NONE" for a missing device. Example: debugInfo = "Input\nBLUETOOTH_SCO,
     * <productName>\nOutput\nNONE".
     */
    private fun updateDebugInfo(
        inputDevice: ControllerAudioDeviceInfo?,
        outputDevice: ControllerAudioDeviceInfo?
    ) {
        val inputDeviceInfo = if (inputDevice != null) {
            "${inputDevice.type}, ${inputDevice.audioDeviceInfo.productName}"
        } else {
            "NONE"
        }

        val outputDeviceInfo = if (outputDevice != null) {
            "${outputDevice.type}, ${outputDevice.audioDeviceInfo.productName}"
        } else {
            "NONE"
        }

        debugInfo = buildString {
            append("Input").append("\n").append(inputDeviceInfo).append("\n")
            append("Output").append("\n").append(outputDeviceInfo)
        }
    }

    /**
     * Holds the current device lists, sorted by descending priority; isUpdated is false only for
     * the initial snapshot, which is what makes debounce skip its delay.
     */
    private data class AudioDevices(
        val inputDevices: List<ControllerAudioDeviceInfo>,
        val outputDevices: List<ControllerAudioDeviceInfo>,
        val isUpdated: Boolean
    )

    /**
     * Carries one callback batch, already split into input and output sets, with ADD or REMOVE
     * telling applyUpdate whether to union or subtract.
     */
    private data class AudioDevicesUpdate(
        val inputDevices: Set<ControllerAudioDeviceInfo>,
        val outputDevices: Set<ControllerAudioDeviceInfo>,
        val type: Type
    ) {
        enum class Type {
            ADD, REMOVE
        }
    }

    /**
     * Data-class equality over the state and the two chosen devices decides which requests reach
     * handlePlayerRequest.
     */
    private data class PlayerRequest(
        val state: State,
        val inputDevice: ControllerAudioDeviceInfo?,
        val outputDevice: ControllerAudioDeviceInfo?
    )

    /**
     * NONE turns communication mode off and withholds the session id; the other values enable
     * communication when at least one device is present.
     */
    enum class State {
        TALK, LISTEN, BOTH, NONE
    }

    companion object {
        private const val TAG = "PlayAudioController"

        /**
         * ADD takes the set union, so devices already present are not duplicated, and REMOVE
         * subtracts every equal element. Both results are re-sorted, and isUpdated=true gives them
         * the 2 s debounce. Example: outputs [speaker] plus ADD {headset} gives [headset, speaker]
         * if the headset type has the higher priority.
         */
        private fun applyUpdate(
            devices: AudioDevices,
            update: AudioDevicesUpdate,
        ): AudioDevices {
            val inputDevices =
                when (update.type) {
                    AudioDevicesUpdate.Type.ADD ->
                        devices.inputDevices.toSet() + update.inputDevices

                    AudioDevicesUpdate.Type.REMOVE ->
                        devices.inputDevices - update.inputDevices
                }
                    .sortedByDescending { it.type.priority }

            val outputDevices =
                when (update.type) {
                    AudioDevicesUpdate.Type.ADD ->
                        devices.outputDevices.toSet() + update.outputDevices

                    AudioDevicesUpdate.Type.REMOVE ->
                        devices.outputDevices - update.outputDevices
                }
                    .sortedByDescending { it.type.priority }

            return AudioDevices(
                inputDevices = inputDevices,
                outputDevices = outputDevices,
                isUpdated = true
            )
        }
    }
}
