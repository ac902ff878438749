/*
 * Holds the home-screen state for one tracker at a time in a single StateFlow. loadDevice builds
 * that state and starts every feed: local device info, Firestore status and GPS, the BLE session,
 * walk routes, subscription messages and fences. Each feed writes back only through
 * compare-and-set loops (reduceState, reduceStatus or an inline loop), so concurrent coroutines
 * never overwrite each other's edits. The setters first mark a command as STARTING or STOPPING,
 * then send it to the tracker and store the confirmed ON or OFF. dispose cancels all of this work
 * and clears the state before the next loadDevice.
 */
package com.symetec

import android.location.Geocoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import com.alnorel.tracker.data.api.service.SettingsService
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import no.nordicsemi.android.ble.ktx.state.ConnectionState

class TrackerHomeRepository(
    private val geocoder: Geocoder,
    private val settingsService: SettingsService,
    private val firestoreDataSource: TrackerFirestoreSource,
    private val trackerDeviceSession: TrackerConnectionManager,
    private val alnorelDevice: TrackerDeviceController,
    private val locationProviderClient: LocationProvider,
    private val deviceDataSource: TrackerDeviceDataSource,
    private val deviceInfoRepository: TrackerDeviceRepository
) : HomeRepository {
    /**
     * Null means no device is loaded; every reducer below leaves a null state as it is.
     */
    private val mutableState = MutableStateFlow<HomeState?>(null)
    override val state: StateFlow<HomeState?>
        get() = mutableState.asStateFlow()
    /**
     * The SupervisorJob keeps one failing child from cancelling its siblings, and lets dispose
     * cancel the children while the scope stays usable for the next loadDevice.
     */
    private val scope = CoroutineScope(ServiceDefaults.defaultContext + SupervisorJob())
    /**
     * Each job is kept so a restart or a new timer can cancel the previous run before starting
     * another.
     */
    private var fencesJob: Job? = null
    private var addressJob: Job? = null
    private var walkModeJob: Job? = null
    private var powerJob: Job? = null

    override fun startVirtualFences() {
        PlottLogger.instance.debugLazy(TAG) { "defineVirtualFences()" }
        fencesJob?.cancel()
        // Reads the device id when the job runs, so the state must already be set; a missing
        // device or a failed call stores null fences.
        fencesJob = scope.launch(ServiceDefaults.ioContext) {
            val deviceId = state.value?.device?.deviceId
            val fences = deviceId
                ?.let { safeApiCall { settingsService.getVirtualFences(it) } }
                ?.onFailure { PlottLogger.instance.errorLazy(TAG, it) { "Cannot get virtual fences!" } }
                ?.getOrNull()
                ?.map { it.toVirtualFence() }

            reduceState { it.copy(fences = fences) }
        }
    }

    /**
     * Returns null when neither the cached info, awaited for up to LOAD_DEVICE_TIMEOUT, nor a
     * fresh fetch yields a device.
     */
    override suspend fun loadDevice(alnorelId: Long): HomeState? {
        // Clears the previous device's jobs and state first, so old feeds cannot write into the
        // new state.
        dispose()

        val device = deviceInfoRepository.getTrackerDeviceInfo(alnorelId, LOAD_DEVICE_TIMEOUT)
            ?: deviceInfoRepository.updateTrackerDeviceInfo(alnorelId).getOrNull()
            ?: return null

        val initialState = buildDeviceState(device)
        // The state must be set before the start calls, because the fence and address lookups read
        // it as soon as they launch.
        mutableState.update { buildDeviceState(device) }
        observeDeviceInfo(alnorelId)
        startListeningDeviceInfo(device.imei)
        startDeviceSession(device.imei)
        startAddressLookup()
        startVirtualFences()
        observeWalkModeUpdates()
        startLocationUpdates()
        startListeningSubscriptionUpdates()
        startListeningDeviceGps(device.imei)

        return initialState
    }

    /**
     * Cancels the running work, releases the tracker unless a walk is in progress
     * and clears the state.
     */
    override fun dispose() {
        PlottLogger.instance.debugLazy(TAG) { "dispose()" }
        // Cancels every job launched in the scope, including the walk and power timers.
        scope.coroutineContext.cancelChildren()

        state.value?.also {
            if (it.walkMode == null) {
                // The tracker stays registered with the session while a walk runs, so the walk can
                // keep going after the screen is left.
                trackerDeviceSession.removeTracker(it.device.imei)
            }
        }

        var renewedState: HomeState?

        do {
            val oldState = mutableState.value
            renewedState = null
        } while (!mutableState.compareAndSet(oldState, renewedState))
    }

    private fun startDeviceSession(deviceId: String) {
        trackerDeviceSession.addTracker(deviceId)

        // reconnect is awaited before status collection starts, so pending commands are only
        // re-sent through a session that has been asked to connect.
        scope.launch {
            trackerDeviceSession.reconnect(deviceId)
            startStatusCollection(deviceId)
        }
    }

    private fun startStatusCollection(deviceId: String) =
        scope.launch(ServiceDefaults.defaultContext) {
            trackerDeviceSession
                .getTrackerDevice(deviceId)
                .connectionStateFlow()
                .collect { connectionState ->
                    if (connectionState is ConnectionState.Ready) {
                        // Runs on every Ready emission. Any status still STARTING or STOPPING, for
                        // example after a failed send, is sent again. A walk left STARTING calls
                        // setWalkModeEnabled(true), and power left STOPPING calls
                        // setPowerEnabled(false).
                        state.value?.also { currentState ->
                            val deviceStatus = currentState.device.status

                            val walkModeAction = when (deviceStatus.walkModeState) {
                                WalkModeState.OFF, WalkModeState.ON -> null
                                WalkModeState.STARTING -> true
                                WalkModeState.STOPPING -> false
                            }

                            val powerAction = when (deviceStatus.powerState) {
                                PowerState.OFF, PowerState.ON -> null
                                PowerState.STARTING -> true
                                PowerState.STOPPING -> false
                            }

                            val liveLocationAction = when (deviceStatus.liveState) {
                                LiveLocationDuration.OFF, LiveLocationDuration.ON -> null
                                LiveLocationDuration.STARTING -> true
                                LiveLocationDuration.STOPPING -> false
                            }

                            // Re-send the commands that were still pending
                            walkModeAction?.let { setWalkModeEnabled(it) }
                            powerAction?.let { setPowerEnabled(it) }
                            liveLocationAction?.let { setLiveModeEnabled(it) }
                        }
                    }
                }
        }

    /**
     * Replaces the whole device object with each emission from the local repository.
     */
    private fun observeDeviceInfo(alnorelId: Long) {
        deviceInfoRepository
            .observeTrackerDeviceInfo(alnorelId)
            .onEach { deviceInfo ->
                reduceState { it.copy(device = deviceInfo) }
            }
            .launchIn(scope)
    }

    private fun startListeningDeviceInfo(deviceId: String) {
        scope.launch {
            PlottLogger.instance.debugLazy(TAG) { "startListeningDeviceInfo(): from firestore" }
            // The second argument is passed as false; each non-null Firestore status replaces the
            // stored one.
            firestoreDataSource.observeDeviceInfo(deviceId, false).filterNotNull().collect { firestoreStatus ->
                PlottLogger.instance.debugLazy(TAG) { "startListeningDeviceInfo(): device info from firestore" }

                do {
                    val oldState = mutableState.value
                    val newDeviceInfo = oldState
                        ?.device
                        ?.copy(status = firestoreStatus.toApiModel())
                    // The state is rebuilt rather than copied, so the walk mode is merged against
                    // the new status. If no state is loaded, null is written back unchanged.
                    val newState = newDeviceInfo?.let { buildDeviceState(it) }
                } while (!mutableState.compareAndSet(oldState, newState))
            }
        }
    }

    private fun startAddressLookup() {
        PlottLogger.instance.debugLazy(TAG) { "defineLocationAddress()" }
        addressJob?.cancel()
        addressJob = scope.launch(ServiceDefaults.ioContext) {
            // Without a last location the address is stored as null.
            val address = state.value?.device?.lastLocation?.let {
                geocoder.getAddressWithTimeout(location = it)
            }

            reduceState { it.copy(address = address) }
        }
    }

    private fun startListeningDeviceGps(imei: String) {
        PlottLogger.instance.debugLazy(TAG) { "startListeningDeviceGps()" }
        firestoreDataSource
            .observeLastDeviceGps(imei).filterNotNull()
            .onEach { firestoreGps ->
                val lastGpsUpdate = state.value?.device?.lastLocationTime?.toEpochSecond()
                // Firestore time is compared in epoch seconds. With a stored time of 1000, a point
                // at 1000 is ignored and a point at 1001 replaces the location.
                val latLng = Pair(firestoreGps.lat, firestoreGps.lng).mapToLatLng()

                if (lastGpsUpdate == null || firestoreGps.time > lastGpsUpdate) {
                    PlottLogger.instance.debugLazy(TAG) { "observeLastDeviceGps(): add newer location" }
                    reduceState { currentState ->
                        currentState.copy(
                            device = currentState.device.copy(
                                lastLocation = latLng,
                                lastLocationTime = ZonedDateTime.ofInstant(Instant.ofEpochSecond(firestoreGps.time), ZoneOffset.UTC),
                                satellites = firestoreGps
                                    .satellites
                                    .takeIf { it > 0 }
                            )
                        )
                    }

                    // Each accepted point triggers a new address lookup, which cancels any lookup
                    // still running.
                    startAddressLookup()
                }
            }
            .launchIn(scope)
    }

    private fun startLocationUpdates() {
        // Collects the provider's flow in the repository scope, so it runs until dispose cancels
        // the children.
        locationProviderClient.getLocationFlow().launchIn(scope)
    }

    /**
     * Listens for subscription updates coming from the tracker device
     */
    private fun startListeningSubscriptionUpdates() {
        PlottLogger.instance.debugLazy(TAG) { "startListeningSubscriptionUpdates()" }

        scope.launch {
            // Only SubscriptionUpdate messages are kept; each one replaces the device's
            // subscription.
            alnorelDevice
                .sharedMessages
                .filterIsInstance<SubscriptionUpdate>()
                .collect { subscriptionUpdate ->
                    PlottLogger.instance.debugLazy(TAG) { "startListeningSubscriptionUpdates(): subscription data received" }
                    reduceState { currentState ->
                        currentState.copy(
                            device = currentState.device.copy(
                                subscription = subscriptionUpdate.subscription
                            )
                        )
                    }
                }
        }
    }

    /**
     * Follows the start time of the current walk and merges the matching
     * GPS points from Firestore into its route.
     */
    private fun observeWalkModeUpdates() {
        state
            .filterNotNull()
            .distinctUntilChangedBy { it.extractWalkTime() }
            .flatMapLatest { homeState ->
                val startTime = homeState.extractWalkTime()

                if (startTime != null) {
                    firestoreDataSource
                        .observeGpsList(
                            imei = homeState.device.imei,
                            fromTimestamp = startTime.toEpochSecond()
                        )
                } else {
                    emptyFlow()
                }
            }
            .onEach { applyLocations(it) }
            .launchIn(scope)
    }

    private fun HomeState.extractWalkTime() =
        walkMode?.startTime

    /**
     * Address and fences are carried over from the current state, because the device sources do
     * not supply them. Lost mode is read again from the local data source on each call.
     */
    private suspend fun buildDeviceState(device: TrackerDeviceInfo): HomeState {
        val currentState = state.value
        val address = currentState?.address
        val lostMode = deviceDataSource
            .getLostModeStartingStatus(device.alnorelId)
            ?.mapToLostModeStatus()

        return HomeState(
            device = device,
            address = address,
            walkMode = mergeWalkModeStatus(
                status = device.status,
                currentStatus = currentState?.walkMode
            ),
            fences = currentState?.fences,
            lostMode = lostMode
        )
    }

    /**
     * Returns null unless the status has both a walk id and a start time. Suppose the status has
     * id 7 and start T. A current walk with id 7, or with start T, is kept as it is, with its
     * route. One with id 5 and another start is copied with id 7 and start T, keeping its other
     * properties. With no current walk, a new one is created.
     */
    private fun mergeWalkModeStatus(
        status: DeviceStatus,
        currentStatus: WalkModeStatus?
    ): WalkModeStatus? {
        val executionId = status.walkModeId
        val start = status.walkModeStartTime

        if (executionId == null || start == null) {
            return null
        }

        if (currentStatus?.id == executionId || currentStatus?.startTime == start) {
            return currentStatus
        }

        return currentStatus
            ?.copy(id = executionId, startTime = start)
            ?: WalkModeStatus(id = executionId, startTime = start)
    }

    /**
     * Atomically applies [reduce] to the current state, if there is one.
     */
    private fun reduceState(reduce: (HomeState) -> HomeState) {
        var renewedState: HomeState?

        do {
            val oldState = mutableState.value
            renewedState = oldState?.let(reduce)
        } while (!mutableState.compareAndSet(oldState, renewedState))
    }

    /**
     * Does nothing when no state or status exists; otherwise it retries like reduceState and
     * replaces only the device status.
     */
    private fun reduceStatus(reduce: (DeviceStatus) -> DeviceStatus) {
        var renewedState: HomeState?

        do {
            val oldState = mutableState.value ?: return
            val deviceStatus = oldState.device?.status ?: return
            val renewedStatus = reduce(deviceStatus)
            renewedState = oldState.copy(device = oldState.device.copy(status = renewedStatus))
        } while (!mutableState.compareAndSet(oldState, renewedState))
    }

    private fun updateWalkModeStatus(enable: Boolean, status: DeviceStatus) =
        status.copy(
            walkModeState = if (enable) WalkModeState.STARTING else WalkModeState.STOPPING
        )

    /**
     * The status is set to STARTING or STOPPING before sending. If the command fails, that state
     * stays and is re-sent by startStatusCollection on the next Ready.
     */
    override fun setWalkModeEnabled(enable: Boolean) {
        val tracker = state.value?.device?.imei ?: return
        val device = trackerDeviceSession.getTrackerDevice(tracker)

        reduceStatus { updateWalkModeStatus(enable, it) }

        scope.launch {
            device
                .sendCommandAndAwait(LedCommand(enable, 30))
                .onSuccess { result ->
                    if (result.enabled) {
                        // A newer confirmation replaces the earlier timer, so only the latest
                        // duration sets the walk back to OFF. For example, 120 confirmed seconds
                        // turn it OFF two minutes later.
                        walkModeJob?.cancel()

                        walkModeJob = scope.launch {
                            delay(result.seconds.seconds)
                            reduceStatus { it.copy(walkModeState = WalkModeState.OFF) }
                        }
                    }

                    // Runs after the timer is scheduled; an enabled result stores ON, anything
                    // else OFF.
                    reduceStatus {
                        it.copy(
                            walkModeState = if (result.enabled) WalkModeState.ON else WalkModeState.OFF
                        )
                    }
                }
        }
    }

    override fun setPowerEnabled(enable: Boolean) {
        val tracker = state.value?.device?.imei ?: return
        val device = trackerDeviceSession.getTrackerDevice(tracker)

        // Same optimistic flow as walk mode: STARTING or STOPPING now, then ON or OFF on success,
        // with a timer that sets OFF after the confirmed seconds.
        reduceStatus { it.updateStatusStartStop(enable) }

        scope.launch {
            device
                .sendCommandAndAwait(PowerCommand(enable, 30))
                .onSuccess { result ->
                    if (result.enabled) {
                        powerJob?.cancel()

                        powerJob = scope.launch {
                            delay(result.seconds.seconds)
                            reduceStatus { it.copy(powerState = PowerState.OFF) }
                        }
                    }

                    reduceStatus {
                        it.copy(
                            powerState = if (result.enabled) PowerState.ON else PowerState.OFF
                        )
                    }
                }
        }
    }

    override fun setLiveModeEnabled(enable: Boolean) {
        val tracker = state.value?.device?.imei ?: return
        val device = trackerDeviceSession.getTrackerDevice(tracker)

        scope.launch {
            if (enable) {
                // updateStatus saves or clears the stored lost-mode start and sets liveState to
                // STARTING or STOPPING before the request is sent.
                updateStatus(LostModeStartingStatus())
            } else {
                updateStatus(null)
            }

            device
                .sendCommandAndAwait(
                    SettingRequest(
                        type = SettingRequest.Type.LIVE_MODE,
                        duration = if (enable) {
                            // When no lost-mode duration is known, the request is sent with
                            // duration 0.
                            state.value?.device?.status?.lostModeDuration?.seconds ?: 0
                        } else {
                            0
                        }
                    )
                )
                .onSuccess { result ->
                    val liveState = if (result.enabled && result.seconds > 0) {
                        LiveLocationDuration.ON
                    } else {
                        LiveLocationDuration.OFF
                    }

                    // Clearing the stored start also sets liveState to STOPPING. The next line
                    // must run after it so the confirmed state overwrites that.
                    updateStatus(null)

                    reduceStatus { it.copy(liveState = liveState) }
                }
        }
    }

    override suspend fun updateStatus(status: LostModeStartingStatus?) {
        // Does nothing until a device is loaded.
        val alnorelId = state.value?.device?.alnorelId ?: return

        // A non-null status is saved under the device id. A null status, or one that maps to null,
        // invalidates the saved entry instead.
        status
            ?.mapToLostModeStartDto()
            ?.also { deviceDataSource.saveLostModeStartingStatus(alnorelId, it) }
            ?: deviceDataSource.invalidateLostModeStartingStatus(alnorelId)

        reduceState { it.updateDeviceState(lostMode = status) }
        reduceStatus { it.updateDeviceStatus(status) }
    }

    private fun applyLocations(locations: List<TrackerGps>) =
        reduceState { it.mergeLocations(locations) }

    private fun HomeState.mergeLocations(locations: List<TrackerGps>): HomeState {
        // Points are only merged while a walk is active, and only those whose walkModeId matches
        // the current walk.
        val walkMode = walkMode ?: return this
        val gpsRoutes = locations
            .filter { it.walkModeId == walkMode.id }
            .map {
                RoutePoint(
                    id = it.walkModeId,
                    latLng = (it.lat to it.lng).mapToLatLng(),
                    time = it.time.toLocalDateTime(),
                    satellites = it.satellites
                )
            }

        return copy(walkMode = walkMode.mergeRoute(gpsRoutes).mergeRoute(gpsRoutes))
    }

    private fun HomeState.updateDeviceState(lostMode: LostModeStartingStatus?): HomeState {
        return copy(lostMode = lostMode)
    }

    /**
     * A null status means live mode is stopping; any other value means it is starting.
     */
    private fun DeviceStatus.updateDeviceStatus(status: LostModeStartingStatus?) =
        copy(liveState = if (status == null) LiveLocationDuration.STOPPING else LiveLocationDuration.STARTING)

    private fun DeviceStatus.updateStatusStartStop(enable: Boolean) =
        copy(powerState = if (enable) PowerState.STARTING else PowerState.STOPPING)

    companion object {
        private const val TAG = "DefaultHomeRepository"

        // How long loadDevice waits for cached device info before fetching it again.
        private val LOAD_DEVICE_TIMEOUT = 30.seconds

    }

}
