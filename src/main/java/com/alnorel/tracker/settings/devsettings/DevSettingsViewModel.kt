/*
 * Drives a tracker's developer settings screen. It watches one tracker's connection and rebuilds
 * the screen state on every connection change, and once the link reports Ready it reads the
 * tracker's settings into that state. UI events either send a set command to the tracker and store
 * the tracker's reply, or only change flags on the shared connection status object. Each handler
 * that uses sendCommandAndAwait merges a successful reply through setState and copy, so a failed
 * command leaves the earlier value on screen. Nothing is read or observed until the UiReady event
 * starts the connection observer.
 */
package com.alnorel.tracker.settings.devsettings

import androidx.lifecycle.viewModelScope
import no.nordicsemi.android.ble.ktx.state.ConnectionState
import com.symetec.ConnectionStatus
import com.symetec.SettingsState as DeveloperSettingsState
import com.symetec.EndpointCommand
import com.symetec.EnvironmentResponse
import com.symetec.InfoCommand
import com.symetec.TimeResponse as LastSync
import com.symetec.LocationMode
import com.symetec.LocationModeCommand
import com.symetec.ReportInterval
import com.symetec.ReportIntervalCommand
import com.symetec.SamePlaceWifiCount
import com.symetec.SamePlaceWifiCountCommand
import com.symetec.ServiceDefaults
import com.symetec.BindResult as SimInfo
import com.symetec.TimeCommand
import com.symetec.TrackerConnectionManager
import com.symetec.TrackerDevice
import com.symetec.ConnectionTimeouts
import com.alnorel.android.mvvm.BaseViewModel
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The IMEI selects the device that all commands go to, and trackerConfigFlags both seeds the
 * boolean fields of each rebuilt state and receives the settings the toggles change.
 */
class DevSettingsViewModel(
    private val imei: String,
    private val trackerConfigFlags: ConnectionStatus,
    private val trackerDeviceSession: TrackerConnectionManager
) : BaseViewModel<DeveloperSettingsEvent, DeveloperSettingsState, BaseViewModel.UiEffect>() {

    /**
     * Resolved once at construction, so this view model stays bound to the tracker for this IMEI
     * for its whole lifetime.
     */
    private val connection: TrackerDevice = trackerDeviceSession.getTrackerDevice(imei)

    /**
     * Holds the running observer so that a repeated UiReady cancels the earlier collection instead
     * of adding a second collector.
     */
    private var collectJob: Job? = null

    /**
     * Every field read from the tracker goes back to null, false or WIFI_ONLY here, so each
     * connection change clears the values shown before until loadSettings fills them in again.
     */
    private fun buildState(
        connectionState: ConnectionState
    ) = DeveloperSettingsState(
        useBluetooth = trackerConfigFlags.isConnected,
        connectionState = connectionState,
        version = null,
        imei = imei,
        isLoggingEnabled = trackerConfigFlags.isAuthorized,
        isLoggingAvailable = false,
        isWalkModeEnabled = trackerConfigFlags.isConnecting,
        serverAddress = null,
        isServerAddressIncorrect = false,
        syncTime = null,
        trackerTime = null,
        isTimeOutdated = false,
        reportingIntervals = null,
        samePlaceWifiCount = null,
        locationMode = LocationMode.WIFI_ONLY
    )

    /**
     * The six reads run one after another in a single coroutine, so each command waits for the
     * previous reply and a slow command delays the rest.
     */
    private fun loadSettings() {
        setState {
            copy(
                isLoggingAvailable = connection.isLogsSupported()
            )
        }

        // Query each setting from the tracker in turn; failed commands are skipped
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // The order of these calls is the order in which state fields fill in. The info reply
            // also overwrites the IMEI shown, which until then comes from the constructor.
            connection.sendCommandAndAwait(TimeCommand(TimeCommand.TimeConfig.GetTimeConfig))
                .getOrNull()?.let { onLastSync(it) }

            connection.sendCommandAndAwait(InfoCommand(InfoCommand.Action.INFO))
                .getOrNull()?.let { onDeviceInfo(it) }

            connection.sendCommandAndAwait(EndpointCommand(EndpointCommand.EndpointConfig.GetEndpointConfig))
                .getOrNull()?.let { onTrackerEndpoint(it) }

            connection.sendCommandAndAwait(
                ReportIntervalCommand(ReportIntervalCommand.ReportIntervalConfig.GetReportIntervalConfig)
            ).getOrNull()?.let { onReportInterval(it) }

            // The Unchanged config serves as the read request for this setting, so the tracker's
            // current value comes back without being altered.
            connection.sendCommandAndAwait(
                SamePlaceWifiCountCommand(SamePlaceWifiCountCommand.Config.Unchanged)
            ).getOrNull()?.let { onSamePlaceWifiCount(it) }

            connection.sendCommandAndAwait(
                LocationModeCommand(LocationModeCommand.LocationModeConfig.GetLocationModeConfig)
            ).getOrNull()?.let { onLocationMode(it) }
        }
    }

    /**
     * Used before the first connection event arrives, so the screen starts as disconnected with an
     * unknown reason.
     */
    override fun initialState(): DeveloperSettingsState =
        buildState(ConnectionState.Disconnected(ConnectionState.Disconnected.Reason.UNKNOWN))

    private fun startObservingConnection() {
        collectJob?.cancel()
        // collectLatest cancels the block for an older state when a newer one arrives.
        // loadSettings launches its own coroutine in viewModelScope, however, so reads already
        // started keep running after a later state change.
        collectJob = viewModelScope.launch(ServiceDefaults.defaultContext) {
            connection.connectionStateFlow().collectLatest { state ->
                if (state == ConnectionState.Ready) {
                    // Ready resets the state like any other change and then starts the full read.
                    // Every other connection state only resets the state.
                    setState { buildState(state) }
                    loadSettings()
                } else {
                    setState { buildState(state) }
                }
            }
        }
    }

    /**
     * Each event maps to exactly one private handler. Only UiReady starts observing, so no
     * settings load until the screen sends it.
     */
    override fun handleEvent(event: DeveloperSettingsEvent) {
        when (event) {
            DeveloperSettingsEvent.UiReady -> startObservingConnection()
            DeveloperSettingsEvent.UpdateDeviceTime -> refreshTime()
            DeveloperSettingsEvent.UpdateDeviceServerAddress -> fetchEndpoint()
            is DeveloperSettingsEvent.UpdateReportingIntervals -> sendReportInterval(event.intervals)
            is DeveloperSettingsEvent.UpdateLoggingEnabled -> applyEnabledState(event.isEnabled)
            is DeveloperSettingsEvent.UpdateSamePlaceWifiCount -> sendSamePlaceWifiCount(event.response)
            is DeveloperSettingsEvent.UpdateBluetoothEnabled -> setTrackerEnabled(event.isEnabled)
            is DeveloperSettingsEvent.UpdateWalkModeEnabled -> setFlagEnabled(
                isEnabled = event.isEnabled
            )
            is DeveloperSettingsEvent.UpdateLocationMode -> sendLocationMode(event.locationMode)
        }
    }

    /**
     * The address is flagged as incorrect unless both host and port match the companion constants.
     * For example, the expected host with port 9000 shows "host:9000" and is flagged.
     */
    private fun onTrackerEndpoint(endpoint: EnvironmentResponse) {
        val isTrckr = endpoint.host == STABLE_URL
        val isStablePort = endpoint.port == STABLE_PORT

        setState {
            copy(
                serverAddress = "${endpoint.host}:${endpoint.port}",
                isServerAddressIncorrect = !isTrckr || !isStablePort
            )
        }
    }

    /**
     * Replaces the IMEI in state with the one the tracker reports.
     */
    private fun onDeviceInfo(simInfo: SimInfo) {
        setState {
            copy(
                version = simInfo.version,
                imei = simInfo.imei,
            )
        }
    }

    private fun onLocationMode(locationMode: LocationMode) {
        setState { copy(locationMode = locationMode) }
    }

    private fun onReportInterval(reportInterval: ReportInterval) {
        setState { copy(reportingIntervals = reportInterval) }
    }

    private fun onSamePlaceWifiCount(wifiCount: SamePlaceWifiCount) {
        setState {
            copy(samePlaceWifiCount = wifiCount)
        }
    }

    /**
     * Both clocks are compared as instants in whole seconds, in either direction. A tracker 45
     * seconds behind gives 45 > 30 and is outdated, while exactly 30 seconds off is not.
     */
    private fun onLastSync(lastSync: LastSync) {
        val now = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
        // Tracker clock counts as outdated when it is more than 30 seconds off
        val isOutdated = abs(ChronoUnit.SECONDS.between(lastSync.currentTime, now)) > 30
        setState { copy(syncTime = now, trackerTime = lastSync.currentTime, isTimeOutdated = isOutdated) }
    }

    private fun setTrackerEnabled(isEnabled: Boolean) {
        // Auto-reconnect is stored before connecting or disconnecting, whichever way the toggle
        // goes.
        trackerConfigFlags.setAutoReconnect(isEnabled)
        if (isEnabled) {
            // A GlobalScope job is not cancelled when viewModelScope is cleared, so the reconnect
            // continues after this screen's view model is gone.
            GlobalScope.launch(ServiceDefaults.defaultContext) {
                trackerDeviceSession.reconnect(imei, ConnectionTimeouts.defaultTimeout())
            }
        } else {
            connection.disconnect()
        }
    }

    /**
     * Writes the constant host and port to the tracker and then shows whatever endpoint the
     * tracker returns, which also updates the incorrect-address flag.
     */
    private fun fetchEndpoint() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val newEndpoint = EndpointCommand(
                config = EndpointCommand.EndpointConfig.SetEndpointConfig(
                    host = STABLE_URL,
                    port = STABLE_PORT
                )
            )
            val result =
                connection.sendCommandAndAwait(newEndpoint)
            result.getOrNull()?.let { onTrackerEndpoint(it) }
        }
    }

    /**
     * Sends the phone's current time. The reply goes through onLastSync, which recomputes the sync
     * time and the outdated flag.
     */
    private fun refreshTime() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val time = ZonedDateTime.now()
            val newTime = TimeCommand(TimeCommand.TimeConfig.UpdateTimeConfig(time))
            val result =
                connection.sendCommandAndAwait(newTime)
            result.getOrNull()?.let { onLastSync(it) }
        }
    }

    private fun sendLocationMode(mode: LocationMode) {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val command = LocationModeCommand(
                LocationModeCommand.LocationModeConfig.SetLocationModeConfig(mode)
            )
            connection.sendCommandAndAwait(command).getOrNull()?.let { onLocationMode(it) }
        }
    }

    private fun applyEnabledState(isEnabled: Boolean) {
        // When the link is not ready the event is dropped, and neither the stored flag nor the
        // state changes.
        if (!connection.isReady()) return
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // Fall back to the stored flag when the tracker gives no answer
            val result = connection.toggleNotifications(isEnabled) ?: trackerConfigFlags.isAuthorized
            // The stored flag is written before the state, so both hold the same value, which is
            // either the tracker's answer or the previous stored flag.
            trackerConfigFlags.setNotificationsEnabled(result)
            setState { copy(isLoggingEnabled = result) }
        }
    }

    /**
     * The state shows the interval the tracker echoes back, not the requested one, and it keeps
     * the old value if the command fails.
     */
    private fun sendReportInterval(reportInterval: ReportInterval) {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val preset = ReportIntervalCommand(
                config = ReportIntervalCommand.ReportIntervalConfig.SetReportIntervalConfig(
                    reportInterval = reportInterval
                )
            )
            val result = connection.sendCommandAndAwait(preset)
            result.getOrNull()?.let { onReportInterval(it) }
        }
    }

    /**
     * As with report intervals, only the tracker's reply reaches the state.
     */
    private fun sendSamePlaceWifiCount(wifiCount: SamePlaceWifiCount) {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            val command = SamePlaceWifiCountCommand(
                config = SamePlaceWifiCountCommand.Config.Set(wifiCount)
            )
            val result = connection.sendCommandAndAwait(command)
            result.getOrNull()?.let { onSamePlaceWifiCount(it) }
        }
    }

    /**
     * Changes only the local low-power flag and the screen state. No command is sent to the
     * tracker.
     */
    private fun setFlagEnabled(isEnabled: Boolean) {
        trackerConfigFlags.setLowPowerMode(isEnabled)
        setState { copy(isWalkModeEnabled = isEnabled) }
    }

    /**
     * Compared against in onTrackerEndpoint and written to the tracker by fetchEndpoint.
     */
    private companion object {
        const val STABLE_URL = "device-server.example"
        const val STABLE_PORT = 9088
    }
}
