/*
 * Checks a tracker for newer firmware and installs it over Bluetooth using the Nordic DFU library.
 * getUpdateInfo reads the device's firmware version and loads update details, either from a
 * six-hour cache or by asking the tracker controller. It returns a file URI only when the offered
 * version is higher and the zip has downloaded. uploadConfig takes a zip URI, drops the tracker's
 * connection, starts the DFU service and suspends until the DFU listeners put a finished or failed
 * value into the shared state flow. It then reconnects and records the outcome.
 */
package com.symetec

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alnorel.tracker.data.api.service.DownloadService
import com.alnorel.tracker.update.FirmwareUpdateService
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.timeout
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import no.nordicsemi.android.dfu.DfuLogListener
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper

/**
 * Combines the device session, the tracker controller, the cached update store and the file
 * download service to check for and apply firmware updates.
 */
class FirmwareUpdateRepository(
    private val context: Context,
    private val downloadService: DownloadService,
    private val trackerAlnorelDevice: TrackerDeviceController,
    private val trackerDeviceSession: TrackerConnectionManager,
    private val trackerDeviceDataStore: TrackerDeviceDataStore
) : TrackerRepository {

    /**
     * The DFU listener callbacks write these values and uploadConfig reads them; only Completed
     * and Error end a wait.
     */
    private sealed interface UpdateState {
        data object Idle : UpdateState
        data object ProcessStarting : UpdateState
        data object Completed : UpdateState
        data object DeviceConnecting : UpdateState
        data class Error(val error: Int, val errorType: Int, val message: String?) : UpdateState
    }

    /**
     * Shared between the listener callbacks and uploadConfig, and set back to Idle before each DFU
     * start.
     */
    private val state = MutableStateFlow<UpdateState>(UpdateState.Idle)

    /**
     * Each callback replaces the state outright and ignores the previous value; the listener only
     * receives events while registerDfuListeners keeps it registered.
     */
    private val progressListener = object : DfuProgressListenerAdapter() {
        override fun onDeviceConnecting(deviceAddress: String) = state.update {
            UpdateState.DeviceConnecting
        }

        override fun onDfuCompleted(deviceAddress: String) = state.update {
            UpdateState.Completed
        }

        override fun onDfuProcessStarting(deviceAddress: String) = state.update {
            UpdateState.ProcessStarting
        }

        // Keeps the raw error code, error type and message; uploadConfig turns them into a
        // TrackerException.
        override fun onError(deviceAddress: String, error: Int, errorType: Int, message: String?) = state.update {
            UpdateState.Error(error, errorType, message)
        }

        // Progress is only logged and never changes the state, so it cannot end the wait in
        // uploadConfig.
        override fun onProgressChanged(
            deviceAddress: String,
            percent: Int,
            speed: Float,
            avgSpeed: Float,
            currentPart: Int,
            partsTotal: Int
        ) = PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") {
            "Dfu log: onProgressChanged(percent=$percent, speed=$speed Kb/s, avgSpeed=$avgSpeed Kb/s)"
        }
    }

    /**
     * Sends every DFU log line to debug logging, whatever its level.
     */
    private val logListener = DfuLogListener { _, level, message ->
        PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") {
            "Dfu log: level=$level, message=$message"
        }
    }

    /**
     * Runs one DFU pass and returns success(true) on completion, or failure when the device is
     * offline or DFU reports an error.
     */
    override suspend fun uploadConfig(
        ctx: Context,
        uri: Uri,
        imei: String,
        alnorelId: Long
    ): Result<Boolean> {
        // Runs before the context check; if no update info is cached, nothing is written.
        refreshUpdateInfo(alnorelId = alnorelId, mandatory = false)

        // Needs an activity lifecycle to tie listener registration to; any other context throws
        // instead of returning a failure.
        if (ctx !is AppCompatActivity) throw IllegalArgumentException("Provided context is not derived from AppCompatActivity!")

        val lifecycle = ctx.lifecycle
        // Lifecycle observers must be added on the main thread; if the activity is already
        // resumed, the new observer gets onResume at once and registers the listeners.
        withContext(Dispatchers.Main) {
            lifecycle.registerDfuListeners(ctx)
        }

        // The device must be connected now, because its BluetoothDevice supplies the address and
        // name for DFU.
        val device = trackerDeviceSession.getTrackerDevice(imei)
        val bluetoothDevice = device.bluetoothDevice.takeIf { device.isConnected }
            ?: return Result.failure(TrackerRepository.TrackerException("Device is not connected!"))

        // Resets and disconnects the tracker's own session first, then waits 1500 ms before DFU
        // starts connecting to the same device.
        trackerDeviceSession.resetTracker(imei)
        device.disconnect()
        delay(1500)

        // Forget the outcome of any earlier run so that only this run's result is awaited
        state.value = UpdateState.Idle

        // Allows one retry and a 400 ms delay before each data object, and runs without a
        // notification or foreground mode inside FirmwareUpdateService.
        DfuServiceInitiator(bluetoothDevice.address)
            .setDeviceName(bluetoothDevice.name)
            .setPrepareDataObjectDelay(400L)
            .setZip(uri)
            .setNumberOfRetries(1)
            .setDisableNotification(true)
            .setForeground(false)
            .start(ctx, FirmwareUpdateService::class.java)

        // Suspends with no time limit until a callback writes Completed or Error; cancelling the
        // caller's coroutine is the only other way out.
        val currentState = state.first { it is UpdateState.Completed || it is UpdateState.Error }
        // After another 1500 ms pause, reconnects on both outcomes so the session comes back even
        // after a failed update.
        delay(1500)

        trackerDeviceSession.reconnect(imei)

        return when (currentState) {
            is UpdateState.Completed -> {
                // Reads the new version only if the reconnect has already taken effect; a failed
                // INFO command silently skips the version update.
                if (device.isConnected) {
                    device.sendCommandAndAwait<BindResult>(InfoCommand(InfoCommand.Action.INFO)).getOrNull()
                        ?.let { deviceInfo ->
                            trackerAlnorelDevice.updateFirmwareVersion(
                                trackerId = alnorelId,
                                version = deviceInfo.version.toString()
                            )
                        }
                }

                // Drops the cached offer so the next getUpdateInfo fetches fresh data instead of
                // offering the firmware just installed.
                trackerDeviceDataStore.invalidateUpdateInfo(alnorelId)

                Result.success(true)
            }

            is UpdateState.Error -> {
                // Any type other than 1, 2 or 3, such as 0 or 4, is reported as ERROR_TYPE_OTHER.
                val errorTypeName = when (currentState.errorType) {
                    1 -> "ERROR_TYPE_COMMUNICATION_STATE"
                    2 -> "ERROR_TYPE_COMMUNICATION"
                    3 -> "ERROR_TYPE_DFU_REMOTE"
                    else -> "ERROR_TYPE_OTHER"
                }
                val errorCode = currentState.error
                val originalMessage = currentState.message

                // The same exception is logged and returned, so callers get the code, type name
                // and device message.
                val exception = TrackerRepository.TrackerException("Dfu error: error=$errorCode, errorType=$errorTypeName, originalMessage=$originalMessage")
                PlottLogger.errorLazy("DefaultFirmwareUpdateRepository", exception) { "Error happened during DFU process!" }

                Result.failure(exception)
            }

            else -> error("This state is impossible at this stage: state=$currentState!")
        }
    }

    /**
     * Returns null when the device doesn't answer, no offer or no usable version or file name
     * exists, the device is already up to date, or the download fails.
     */
    override suspend fun getUpdateInfo(imei: String, alnorelId: Long): FirmwareUpdateInfo? {
        PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability()" }
        val device = trackerDeviceSession.getTrackerDevice(imei)

        // Any failure of the INFO command turns into null and ends the check before the cache is
        // read.
        val deviceFirmwareVersion = device.sendCommandAndAwait<BindResult>(
            InfoCommand(InfoCommand.Action.INFO)
        ).getOrNull()?.version ?: return null
        PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability(): deviceFirmwareVersion=$deviceFirmwareVersion" }

        val staleInfo = trackerDeviceDataStore.getUpdateInfo(alnorelId)
        // The cache counts as fresh within six whole hours either side of now, because
        // HOURS.between truncates and abs accepts timestamps in the future. For example, a
        // timestamp 5 h 59 min old gives 5 and is used; one 6 h 1 min old gives 6 and is
        // refetched.
        val relevantInfo = staleInfo
            ?.takeIf {
                val updatedAt = ZonedDateTime.now(ZoneOffset.UTC)
                val staleAt = ZonedDateTime.ofInstant(
                    Instant.ofEpochSecond(it.timestamp),
                    ZoneOffset.UTC
                )
                abs(ChronoUnit.HOURS.between(updatedAt, staleAt)) < 6
            }

        val updateInfo = if (relevantInfo != null) {
            PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability(): using cached info for this update" }
            relevantInfo.payload
        } else {
            PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability(): getting new info for this update" }
            // Sends the request first, then takes the first FirmwareUpdate effect. If none comes
            // within 30 seconds, timeout throws out of this method rather than returning null.
            trackerAlnorelDevice.dispatchDeviceRequest(trackerId = alnorelId)
            val need = trackerAlnorelDevice.incoming
                .filterIsInstance<ConnectEffect.UiEffect.FirmwareUpdate>()
                .timeout(30.seconds)
                .first()
                .info
                ?: return null

            // Keeps only the number after the last dot: "1.2.37" gives 37, "42" gives 42, and
            // "1.2.beta" returns null.
            val version = need.softwareVersion.substringAfterLast(".").toIntOrNull()
                ?: return null

            // Saves the fresh payload, which restarts the six-hour freshness window.
            CachedFirmwareInfo.UpdateInfoPayload(
                url = need.downloadLink,
                version = version,
                mandatory = need.mandatory
            ).also {
                PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability(): saving update data to TrackerDeviceDataStore" }
                trackerDeviceDataStore.saveUpdateInfo(alnorelId, it)
            }
        }

        // A cached entry may hold a null payload, which counts as no update.
        updateInfo ?: return null
        val url = updateInfo.url ?: return null
        // Takes the last path segment, so ".../fw/app_37.zip" gives "app_37.zip"; a URL with no
        // slash or with a trailing slash gives an empty name and null.
        val filename = url.substringAfterLast("/", "").takeIf { it.isNotEmpty() }
            ?: return null

        PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability(): updateInfo=$updateInfo" }
        // Only a strictly higher offered version proceeds; device 37 with offer 37 returns null.
        if (deviceFirmwareVersion >= updateInfo.version) return null

        // The folder lives under the app cache and is created if missing; the result of mkdirs is
        // not checked.
        val dir = context.cacheDir.toString() + File.separator + "tracker_firmware" + File.separator
        val firmwareDir = File(dir).apply { mkdirs() }

        val zipFile = File(firmwareDir, filename)

        PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability(): downloading firmware update" }
        // Runs on the IO dispatcher and overwrites any earlier file of the same name. A missing
        // body gives null, and a thrown error is logged and also gives null.
        val uri = withContext(Dispatchers.IO) {
            runCatching {
                val body = downloadService.downloadFile(url).body() ?: return@runCatching null
                body.byteStream().use { stream ->
                    zipFile.outputStream().use { output ->
                        stream.copyTo(output)
                    }
                }

                Uri.fromFile(zipFile)
            }.onFailure {
                PlottLogger.errorLazy("DefaultFirmwareUpdateRepository", it) { "Failed to download firmware file!" }
            }.getOrNull()
        }

        PlottLogger.debugLazy("DefaultFirmwareUpdateRepository") { "checkFirmwareUpdateAvailability(): resultUri != null is ${uri != null}" }
        // Pairs the file URI with the offer's mandatory flag.
        return uri
            ?.let {
                FirmwareUpdateInfo(
                    resultUri = uri,
                    isMandatory = updateInfo.mandatory
                )
            }
    }

    /**
     * Adds a new observer on each call; it registers listeners on resume, unregisters them on
     * pause and removes itself when the activity is destroyed.
     */
    private fun Lifecycle.registerDfuListeners(ctx: Context) = addObserver(object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            DfuServiceListenerHelper.registerProgressListener(ctx, progressListener)
            DfuServiceListenerHelper.registerLogListener(ctx, logListener)
        }

        override fun onPause(owner: LifecycleOwner) {
            DfuServiceListenerHelper.unregisterProgressListener(ctx, progressListener)
            DfuServiceListenerHelper.unregisterLogListener(ctx, logListener)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
        }
    })

    /**
     * Rewrites the cached payload with the given mandatory flag and keeps everything else; it does
     * nothing when no payload is cached.
     */
    private suspend fun refreshUpdateInfo(
        alnorelId: Long,
        mandatory: Boolean
    ) = with(trackerDeviceDataStore) {
        val cached = getUpdateInfo(alnorelId)
        val updated = cached?.payload?.copy(mandatory = mandatory)
        updated?.let { saveUpdateInfo(alnorelId, it) }
    }

}
