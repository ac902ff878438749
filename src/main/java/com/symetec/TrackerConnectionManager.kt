/*
 * Keeps one tracker session per IMEI in a map guarded by its own lock, and drives Bluetooth
 * connection and automatic reconnection for each session. addTracker and setupTracker register a
 * session built by the factory. reconnect connects it using a given device, the session's known
 * device or a scan, then calls scheduleRecovery. That launches a job which calls reconnect again
 * after a disconnect or a delay, repeating while the IMEI stays registered. removeTracker,
 * resetTracker and disconnectAll cancel these jobs, and the first and last also disconnect the
 * sessions.
 */
package com.symetec

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.annotation.RequiresPermission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.milliseconds
import no.nordicsemi.android.ble.ktx.state.ConnectionState

class TrackerConnectionManager (
    private val context: Context,
    private val trackerConfigFlags: ConnectionStatus,
    private val trackerDeviceScanner: TrackerDeviceScanner,
    private val trackerDeviceFactory: TrackerSessionFactory
){
    /**
     * Holds at most one pending recovery job per session; because the class is immutable, changing
     * the job means replacing the map entry.
     */
    private data class Connection(
        val trackerDevice: TrackerDevice,
        val recoveryJob: Job? = null
    ) {
        fun requireTrackerDevice(): TrackerDevice {
            return trackerDevice
        }
    }

    private val connections = mutableMapOf<String, Connection>()
    /**
     * The SupervisorJob keeps one failing recovery coroutine from cancelling the others launched
     * in this scope.
     */
    private val scope = CoroutineScope(ServiceDefaults.ioContext + SupervisorJob())

    fun addTracker(imei: String) {
        synchronized(connections) {
            // A duplicate IMEI is ignored, so the existing session and its recovery job are kept.
            if (connections[imei] != null) return
            connections[imei] = Connection(
                trackerDeviceFactory.createSessionForImei(imei, context)
            )
        }
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun setupTracker(imei: String, setupTrackerDevice: TrackerDevice) {
        synchronized(connections) {
            if (connections[imei] != null) return

            connections[imei] = Connection(
                trackerDeviceFactory.createSessionForImei(imei, context)
            )
        }

        // Passing the setup session's device as a hint lets reconnect skip scanning; the setup
        // session is then disconnected so the registered session takes over.
        setupTrackerDevice.bluetoothDevice?.let { device ->
            reconnect(imei, bluetoothDevice = device)
        }

        setupTrackerDevice.disconnect()
    }

    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    private fun scheduleRecovery(imei: String) {
        val connection = synchronized(connections) { connections[imei] } ?: return
        val trackerDevice = connection.requireTrackerDevice()
        // Cancelling the previous job keeps at most one recovery running for this IMEI.
        connection.recoveryJob?.cancel()

        val job = if (trackerDevice.connectionObserver != null) {
            // Connection state is monitored: wait for the first unsuccessful state update.
            scope.launch {
                trackerDevice.connectionStateFlow()
                    .filterIsInstance<ConnectionState.Disconnected>()
                    .filter { it.reason != ConnectionState.Disconnected.Reason.SUCCESS }
                    .onEach {
                        // The delay runs before first() returns, so a reconnect happens only after
                        // a non-success disconnect plus the check delay.
                        delay(ConnectionTimeouts.checkDelay())
                    }
                    .first()

                // The tracker may have been removed while waiting, so registration is checked
                // again.
                if (hasTracker(imei)) reconnect(imei)
            }
        } else {
            scope.launch {
                delay(ConnectionTimeouts.initialDelay())

                if (hasTracker(imei)) reconnect(imei)
            }
        }

        synchronized(connections) {
            // The job is stored only if the entry is still the object read at the start; after a
            // remove or reset, the new job is cancelled so it cannot outlive its entry.
            if (connections[imei] === connection) {
                connections[imei] = Connection(trackerDevice, job)
            } else {
                job.cancel()
            }
        }
    }

    /**
     * Connects the tracker registered for [imei], scanning for it when no device is known,
     * and schedules a recovery afterwards.
     */
    @RequiresPermission(Manifest.permission.BLUETOOTH_CONNECT)
    suspend fun reconnect(
        imei: String,
        timeout: Long = ConnectionTimeouts.defaultTimeout(),
        bluetoothDevice: BluetoothDevice? = null
    ) {
        // Throws NotBound before any other work if the IMEI is not registered.
        val trackerDevice = getTrackerDevice(imei)

        // Do not reconnect...
        if (!trackerConfigFlags.isConnected) return

        // The precedence is the explicit argument, then the session's own device, then a scan
        // limited by the scan timeout.
        val deviceHint = bluetoothDevice ?: trackerDevice.bluetoothDevice
        val device = deviceHint
            ?: trackerDeviceScanner.findDevice(imei, ConnectionTimeouts.scanTimeout())
            ?: run {
                // When no device is found, recovery is still scheduled so that another attempt
                // follows.
                scheduleRecovery(imei)
                return
            }

        trackerDevice.connectDevice(device, timeout.milliseconds)
        // Recovery calls reconnect, which schedules recovery again, forming the retry loop.
        scheduleRecovery(imei)
    }

    /**
     * Connects [bluetoothDevice] with a new default session and returns that session.
     */
    suspend fun connectDevice(
        bluetoothDevice: BluetoothDevice,
        timeout: Long = ConnectionTimeouts.defaultTimeout()
    ): TrackerDevice {
        // This session is not put in the map, so it gets no recovery and must be managed by the
        // caller.
        val trackerDevice = trackerDeviceFactory.createDefaultSession(context)

        trackerDevice.connectDevice(bluetoothDevice, timeout.milliseconds)
        return trackerDevice
    }

    fun disconnectAll() {
        synchronized(connections) {
            connections.values.forEach {
                val trackerDevice = it.requireTrackerDevice()

                it.recoveryJob?.cancel()
                trackerDevice.disconnect()
            }
            // Entries are cleared only after every job is cancelled and every session
            // disconnected, all under the lock.
            connections.clear()
        }
    }

    fun removeTracker(imei: String) {
        synchronized(connections) {
            val connection = connections[imei] ?: return
            val trackerDevice = connection.requireTrackerDevice()

            connection.recoveryJob?.cancel()

            trackerDevice.disconnect()
            connections.remove(imei)
        }
    }

    fun getTrackerDevice(imei: String): TrackerDevice {
        return synchronized(connections) { connections[imei] }?.requireTrackerDevice()
            ?: throw BindingErrors.NotBound()
    }

    fun hasTracker(imei: String): Boolean {
        return synchronized(connections) { connections[imei] != null }
    }

    fun resetTracker(imei: String) {
        synchronized(connections) {
            val connection = connections[imei] ?: return
            val trackerDevice = connection.requireTrackerDevice()

            connection.recoveryJob?.cancel()
            // The session is kept and its job dropped; a scheduleRecovery already in progress will
            // then see a different entry and cancel its job.
            connections[imei] = Connection(trackerDevice)
        }
    }
}
