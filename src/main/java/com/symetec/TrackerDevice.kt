/*
 * Manages a BLE link to a tracker and moves its data between the device, the repository and the
 * location uploader. Service discovery stores the characteristics. initialize then enables
 * notifications, pushes each packet into a shared flow and starts RSSI polling and
 * connection-state handling. Commands write through the write characteristic and read replies from
 * that shared flow. Reaching Ready in operational mode sends startup commands, sets the time,
 * toggles device logs and starts location uploads. A disconnect clears RSSI, flushes logs and
 * cancels every coroutine in the shared scope.
 */
package com.symetec

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import com.alnorel.android.helpers.tickerFlow
import java.util.UUID
import android.content.Context
import android.util.Log
import java.time.ZonedDateTime
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import no.nordicsemi.android.ble.BleManager
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import no.nordicsemi.android.ble.ktx.stateAsFlow
import no.nordicsemi.android.ble.ktx.suspend

class TrackerDevice(
    context: Context,
    private val mode: DeviceMode,
    private val deviceLogsHandler: TrackerLogsHandler?,
    private val trackerConfigFlags: ConnectionStatus,
    private val deviceDataRepository: DeviceDataRepository,
    private val locationProviderClient: LocationProvider,
    private val filterLocationUpdateUseCase: LocationUploadRules
) : BleManager(context) {

    /**
     * Operational carries the imei used for every repository call; in Setup nothing is forwarded,
     * no location upload starts and toggleNotifications returns null.
     */
    sealed interface DeviceMode {
        data class Operational(val imei: String) : DeviceMode

        data object Setup : DeviceMode
    }

    /**
     * These three are set by isRequiredServiceSupported and cleared by onServicesInvalidated; only
     * the logs one may be missing on a supported device.
     */
    private var writeCharacteristic: BluetoothGattCharacteristic? = null
    private var notifyCharacteristic: BluetoothGattCharacteristic? = null
    private var logsCharacteristic: BluetoothGattCharacteristic? = null
    private var uploadJob: Job? = null
    private var logsJob: Job? = null
    private var noLogsJob: Job? = null
    /**
     * Null means no reading since the last disconnect. While null, getLatestRssi waits and
     * location upload produces no records.
     */
    private val rssiFlow = MutableStateFlow<Int?>(null)
    override fun getMinLogPriority() = Log.DEBUG
    /**
     * With no replay or buffer, packets that arrive while no command is collecting are dropped,
     * and emit waits for all current collectors.
     */
    private val dataFlow = MutableSharedFlow<Data>()
    /**
     * SupervisorJob keeps one failing child from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Suppress("OVERRIDE_DEPRECATION")
    override fun log(priority: Int, message: String) {
        PlottLogger.debug("TrackerDevice", message = message)
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun initialize() {
        PlottLogger.debugLazy("TrackerDevice") { "initialize()" }
        requestMtu(512).enqueue()
        scope.launch(Dispatchers.IO) {
            // Relies on isRequiredServiceSupported having found the notify characteristic before
            // initialize runs.
            observeNotifications(requireNotNull(notifyCharacteristic)).collect { data ->
                dataFlow.emit(data)
                if (mode is DeviceMode.Operational) {
                    // Uploads run in their own coroutine, so a slow repository call does not hold
                    // up the next packet; runCatching discards upload failures.
                    scope.launch(Dispatchers.IO) {
                        runCatching {
                            deviceDataRepository.sendData(mode.imei, data)
                        }
                    }
                }
            }
        }
        startRssiPolling()
        observeConnectionState()
    }

    /**
     * Null if no reading arrives within RSSI_READ_TIMEOUT, e.g. right after a disconnect cleared
     * the value.
     */
    suspend fun getLatestRssi(): Int? = withTimeoutOrNull(RSSI_READ_TIMEOUT) {
        // A StateFlow that already holds a value returns at once; otherwise this waits for the
        // next successful poll.
        rssiFlow.filterNotNull().first()
    }

    fun disconnectDevice() {
        if (isConnected) {
            disconnect().enqueue()
        }
    }

    // Refreshes the cached RSSI every 10 seconds.
    private fun startRssiPolling() {
        scope.launch(Dispatchers.Default) {
            // collectLatest cancels a read still pending when the next tick arrives.
            tickerFlow(10.seconds).collectLatest {
                // A failed read leaves the previous value in place.
                val rssi = runCatching { readRssi().suspend() }.getOrNull()
                if (rssi != null) {
                    rssiFlow.update { rssi }
                }
            }
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onServicesInvalidated() {
        PlottLogger.debugLazy("TrackerDevice") { "onServicesInvalidated()" }
        notifyCharacteristic = null
        writeCharacteristic = null
        logsCharacteristic = null
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun isRequiredServiceSupported(gatt: BluetoothGatt): Boolean {

        val service = gatt.getService(BleConstants.SERVICE_UUID)
        var result = false

        if (service != null) {
            notifyCharacteristic = service.findCharacteristic(
                BleConstants.TX_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY
            )
            writeCharacteristic = service.findCharacteristic(
                BleConstants.RX_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE
            )
            logsCharacteristic = service.findCharacteristic(
                BleConstants.UART_UUID_4,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY
            )
            // The logs characteristic is optional: a service with TX notify and RX write but no
            // UART_UUID_4 is supported, and isLogsSupported then returns false.
            result = notifyCharacteristic != null && writeCharacteristic != null
        }

        return result
    }

    fun connectionStateFlow(): Flow<ConnectionState> = stateAsFlow()

    /**
     * With finishFlowOnTimeout set, a timeout ends the flow empty and firstOrNull yields null; not
     * being connected still returns a failure.
     */
    suspend fun <T> sendCommandAndAwaitOrNull(command: BleWriteCommand<T>): Result<T?> {
        return sendCommandFlow(command, true).map { it.firstOrNull() }
    }

    suspend fun <T> sendCommandAndAwait(command: BleWriteCommand<T>): Result<T> {
        // first() runs inside the map transform, so an error from the flow, such as a timeout, is
        // thrown from this call instead of being returned in the Result.
        return sendCommandFlow(command).map { it.first() }
    }

    /** As [sendCommandAndAwait], with every failure in the result; no answer in time is [TrackerCommandError.Timeout]. */
    suspend fun <T> sendCommandResult(command: BleWriteCommand<T>): Result<T> =
        runCatching { sendCommandAndAwait(command).getOrThrow() }
            .recoverCatching { throw if (it is TimeoutCancellationException) TrackerCommandError.Timeout(command) else it }

    fun <T> sendCommandFlow(
        command: BleWriteCommand<T>,
        finishFlowOnTimeout: Boolean = false,
    ): Result<Flow<T>> {
        // Offline, Operational mode still hands the command's payload to the repository, and the
        // caller always gets NotConnected.
        if (!isConnected) {
            // While disconnected, the command payload is handed to the repository instead.
            if (mode is DeviceMode.Operational) {
                scope.launch(Dispatchers.IO) {
                    runCatching {
                        deviceDataRepository.sendData(mode.imei, command.buildData())
                    }
                }
            }
            return Result.failure(BindingErrors.NotConnected())
        }

        return Result.success(
            command.executeFlow(dataFlow) { data -> writeData(data) }
                .catch { cause ->
                    // A timeout only completes the flow when finishFlowOnTimeout is set.
                    if (!finishFlowOnTimeout || cause !is TimeoutCancellationException) throw cause
                }
        )
    }

    /**
     * Fire-and-forget: isConnected is not checked and no reply is awaited.
     */
    fun sendCommand(command: BleWriteCommand<*>) {
        command.send { data -> writeData(data) }
    }

    suspend fun bind(deviceBindingTimeout: Duration): Result<Unit> {
        // Replies whose isBound is false are filtered out, and no bound reply within
        // deviceBindingTimeout makes timeout throw. That throw, a NotConnected result and an empty
        // flow all end as null here, which becomes BindAttemptException.
        val result = runCatching {
            sendCommandFlow(InfoCommand(InfoCommand.Action.BIND, deviceBindingTimeout))
                .getOrNull()
                ?.filter { it.isBound }
                ?.timeout(deviceBindingTimeout)
                ?.firstOrNull()
        }.getOrNull()
        return if (result != null && result.isBound) {
            Result.success(Unit)
        } else {
            Result.failure(BindingErrors.BindAttemptException())
        }
    }

    /**
     * Mirrors bind, waiting for a reply with isBound false; a failed attempt is a failure, never
     * success(false).
     */
    suspend fun unbind(deviceBindingTimeout: Duration): Result<Boolean> {
        val result = runCatching {
            sendCommandFlow(InfoCommand(InfoCommand.Action.UNBIND, deviceBindingTimeout))
                .getOrNull()
                ?.filter { !it.isBound }
                ?.timeout(deviceBindingTimeout)
                ?.firstOrNull()
        }.getOrNull()
        return if (result != null && !result.isBound) {
            Result.success(true)
        } else {
            Result.failure(BindingErrors.BindAttemptException())
        }
    }

    /**
     * The timeout is passed to the connect request in whole milliseconds; the result is true only
     * when the request completes.
     */
    suspend fun connectDevice(device: BluetoothDevice, timeout: Duration): Boolean {
        return suspendRunCatching {
            connect(device).timeout(timeout.inWholeMilliseconds).suspend()
        }.isSuccess
    }

    private suspend fun enableDeviceLogs(characteristic: BluetoothGattCharacteristic): Boolean {
        val initializeSuccess = deviceLogsHandler?.initialize(context) ?: false
        if (!initializeSuccess) return false
        // The collector starts before LoggingCommand is sent, so logs sent right after enabling
        // reach the handler.
        logsJob = scope.launch(Dispatchers.Default) {
            observeNotifications(characteristic).collect { data ->
                if (deviceLogsHandler?.onDataReceived(data) == true) {
                    // Every log the handler accepts cancels the pending recovery job, so
                    // formatting happens only after a silent stretch.
                    val job = noLogsJob
                    if (job != null) {
                        PlottLogger.debugLazy("TrackerDevice") {
                            "Received a log from the device, cancelling recovery job."
                        }
                        job.cancel()
                    }
                    noLogsJob = null
                }
            }
        }
        // A failed or timed-out LoggingCommand counts as not enabled, and no recovery job is
        // started.
        val enabled = sendCommandResult(LoggingCommand(true)).getOrNull()?.enabled ?: false
        if (enabled) {
            // Recovery: without any log in NO_LOGS_TIMEOUT, the logs on the device get formatted.
            noLogsJob = scope.launch(Dispatchers.Default) {
                delay(NO_LOGS_TIMEOUT)
                PlottLogger.infoLazy("TrackerDevice") {
                    "No logs in $NO_LOGS_TIMEOUT, formatting logs on device!"
                }
                sendCommand(FormatLogsCommand)
            }
        }

        return enabled
    }

    private fun writeData(data: Data) {
        writeCharacteristic(writeCharacteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT).enqueue()
    }

    suspend fun toggleNotifications(isEnabled: Boolean): Boolean? {
        val characteristic = logsCharacteristic ?: return null
        // Returns null when the device has no logs characteristic or is in Setup; otherwise it
        // returns the enabled flag the device reports, or null if the disable command fails.
        return when (mode) {
            is DeviceMode.Operational -> {
                if (isEnabled) {
                    enableDeviceLogs(characteristic)
                } else {
                    // Both jobs stop before logging is switched off, so the recovery job cannot
                    // format logs afterwards.
                    logsJob?.cancel()
                    noLogsJob?.cancel()
                    noLogsJob = null
                    sendCommandResult(LoggingCommand(false)).getOrNull()?.enabled
                }
            }

            DeviceMode.Setup -> {
                logsJob?.cancel()
                null
            }
        }
    }

    private fun sendCurrentTime() {
        if (!isConnected) return
        val timeCommand = TimeCommand(
            TimeCommand.TimeConfig.UpdateTimeConfig(
                ZonedDateTime.now()
            )
        )
        sendCommand(timeCommand)
        // toggleNotifications suspends, so it runs in its own coroutine, enabling device logs only
        // when the connection is authorized.
        scope.launch(Dispatchers.IO) { toggleNotifications(trackerConfigFlags.isAuthorized) }
    }

    private fun sendInitialCommands() {
        if (!isConnected) {
            return
        }
        val infoCommand = InfoCommand(InfoCommand.Action.INFO)
        // The three commands are enqueued in this order and their replies are not awaited.
        sendCommand(infoCommand)
        sendCommand(StartupCommand)
        sendCommand(LiveStatusCommand(LiveStatusCommand.Action.QUERY_LIVE_STATUS))
    }

    private fun observeConnectionState() {
        scope.launch(Dispatchers.Default) {
            // collectLatest cancels handling of an earlier state when a new one arrives; states
            // other than Ready and Disconnected are ignored.
            connectionStateFlow().collectLatest { connectionState ->
                if (connectionState is ConnectionState.Ready) {
                    startOperationalMode()
                } else if (connectionState is ConnectionState.Disconnected) {
                    handleDisconnected()
                }
            }
        }
    }

    private fun startLocationUpload(imei: String) {
        scope.launch(Dispatchers.Default) {
            // Cancelling the earlier job keeps a single upload pipeline per connection.
            uploadJob?.cancel()
            uploadJob = scope.launch(Dispatchers.Default) {
                // combine emits only after both RSSI and location have produced a value, and a
                // null RSSI yields no record.
                combine(
                    rssiFlow,
                    locationProviderClient.getLocationFlow()
                ) { rssi, deviceLocation ->
                    rssi?.let { LocationRecord.create(deviceLocation, it) }
                }
                    .filterNotNull()
                    .distinctUntilChanged { previousLocationData, locationData ->
                        PlottLogger.debugLazy("TrackerDevice") {
                            "Checking new tracker location uploading rules"
                        }
                        // distinctUntilChanged compares against the last record passed on, so a
                        // new record is uploaded only when shouldUpload(lastUploaded, new) is
                        // true.
                        !filterLocationUpdateUseCase.shouldUpload(previousLocationData, locationData)
                    }
                    .collectLatest { locationData ->
                        PlottLogger.debugLazy("TrackerDevice") {
                            "Upload new tracker location"
                        }
                        // collectLatest cancels an upload still running when a newer record passes
                        // the rules.
                        deviceDataRepository.sendLocation(imei, locationData)
                    }
            }
        }
    }

    private fun observeNotifications(characteristic: BluetoothGattCharacteristic): Flow<Data> = callbackFlow {
        // If enabling notifications fails, the flow completes with no items instead of throwing to
        // the collector.
        try {
            enableNotifications(characteristic).suspend()
        } catch (exception: Exception) {
            close()
            return@callbackFlow
        }
        setNotificationCallback(characteristic)
            .setHandler(null)
            .with { _, data -> trySend(data) }
        // The callback is removed when the collector is cancelled, e.g. by cancelChildren on
        // disconnect.
        awaitClose { removeNotificationCallback(characteristic) }
    }

    fun getRequestedMtu(): Int {
        return 5
    }

    /** Connected, initialized and in operational mode, so commands and locations go through. */
    val isConnectedAndReadyForSync: Boolean
        get() = isReady && mode is DeviceMode.Operational

    fun isLogsSupported(): Boolean {
        return logsCharacteristic != null
    }

    private fun startOperationalMode() {
        // Order: startup queries, time and log toggle, location uploads, then bonding.
        if (mode is DeviceMode.Operational) {
            sendInitialCommands()
            sendCurrentTime()
            startLocationUpload(mode.imei)
            finishOperationalSetup()
        }
    }

    private fun finishOperationalSetup() {
        if (isConnected) {
            // runCatching discards any exception thrown while enqueuing the bond request.
            runCatching { createBond().enqueue() }
        }
    }

    private fun handleDisconnected() {
        // Clearing RSSI stops location records until a new reading after reconnecting.
        rssiFlow.update { null }
        // runBlocking waits for the log flush before cancelChildren stops logsJob.
        runBlocking { deviceLogsHandler?.flush() }
        // This cancels every coroutine in scope, including this collector, the notification
        // collector and RSSI polling; only initialize launches them again.
        scope.coroutineContext.cancelChildren()
    }

    /**
     * Both the UUID and the property bit must match: a characteristic with NOTIFY and READ matches
     * PROPERTY_NOTIFY, but one with only WRITE_NO_RESPONSE does not match PROPERTY_WRITE.
     */
    private fun BluetoothGattService.findCharacteristic(uuid: UUID, property: Int): BluetoothGattCharacteristic? =
        characteristics.firstOrNull { it.uuid == uuid && (it.properties and property) != 0 }

    private companion object {
        val RSSI_READ_TIMEOUT: Duration = 5.seconds
        /**
         * The silent period after enabling logs before the recovery job formats the device's logs.
         */
        val NO_LOGS_TIMEOUT: Duration = 60.seconds
    }
}
