/*
 * Backs a map screen showing a tracker's location history over a chosen date range, along with its
 * recent walks. The starting state comes from the device snapshot in homeRepository, and init then
 * starts the history load, the walk load and a device observer. UI events go through handleEvent
 * into reducers passed to setState. Any date change goes through setDateRange, which either
 * adjusts the range and reloads history or shows the upsell view and cancels the load. Only one
 * history load runs at a time because loadJob is cancelled before each new one, and the map
 * toggles are saved in SharedPreferences so initialState can read them back.
 */
package com.symetec

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.alnorel.android.mvvm.BaseViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job

class HistoryViewModel(
    private val homeRepository: HomeRepository,
    private val sharedPreferences: SharedPreferences,
    private val settingsRepository: SettingsRepository,
    private val walkModeRepository: WalkApi,
    private val historyEventTracker: HistoryEventTracker,
    private val getHistorySegmentsUseCase: LocationHistorySegmenter,
    private val rangeAdjustmentUseCase: RangeAdjustmentUseCase
) : BaseViewModel<MapScreenUiEvent, MapUiState, HistoryEffect>() {

    /**
     * Holds the running history coroutine so that loadHistory and setDateRange can cancel it; it
     * is null until the first load, and walk loads are not tracked here.
     */
    private var loadJob: Job? = null

    /**
     * Each call launches its own coroutine, so the history load, walk load and device observer run
     * concurrently rather than in sequence.
     */
    init {
        loadHistory()
        loadWalks()
        launchDeviceObserver()
    }

    override fun initialState(): MapUiState {
        // Throws IllegalArgumentException with this message if the repository has no device state
        // yet, so the screen can only open after a device is known.
        val deviceState = requireNotNull(
            homeRepository.state.value
        ) {
            "deviceState must be available when entering History flow!"
        }
        val deviceStatus = mapDeviceState(deviceState)
        // Default start is yesterday at midnight, but it is never earlier than the binding time;
        // for example, a device bound today at 10:00 starts at today 10:00 instead.
        val defaultStart = LocalDate.now().minusDays(1).atStartOfDay()
        val clampedDefaultStart = maxOf(deviceStatus.deviceBindingDateTime, defaultStart)
        val mapType = settingsRepository.getMapType()
        // These keys are the ones toggleTrace and toggleHeatmap write, with trace shown and
        // heatmap hidden when nothing has been saved yet.
        val showTrace = sharedPreferences.getBoolean("tracker_history_default_trace_selection", true)
        val showHeatmap = sharedPreferences.getBoolean("tracker_history_default_heatmap_selection", false)
        return MapUiState(
            isLoadingData = true,
            mapType = mapType,
            showTrace = showTrace,
            showHeatmap = showHeatmap,
            locationSegments = emptyList(),
            startDateTime = clampedDefaultStart,
            endDateTime = LocalDateTime.now(),
            maximumDaysRestriction = 14,
            currentPosition = deviceStatus.location,
            currentPositionTimestamp = null,
            selectedSegmentIndex = -1,
            locationCameraUpdate = deviceStatus.location?.let { location ->
                MapUiState.LocationCameraUpdate(
                    latLng = LatLng(location.latitude, location.longitude),
                    bounds = null,
                    animate = true,
                    zoom = 17.5f
                )
            },
            showUpsellView = false,
            walks = null,
            deviceStatus = deviceStatus
        )
    }

    override fun handleEvent(uiEvent: MapScreenUiEvent) {
        when (uiEvent) {
            MapScreenUiEvent.RefreshData -> {
                // Re-submitting the current range re-runs the subscription check and the range
                // adjustment, so a refresh can either reload history or switch to the upsell view.
                setDateRange(currentState.startDateTime, currentState.endDateTime)
                loadWalks()
            }

            MapScreenUiEvent.ToggleShowHeatmap -> toggleHeatmap()
            MapScreenUiEvent.ToggleShowTrace -> toggleTrace()
            MapScreenUiEvent.ShowTrackerLocation -> centerOnLocation()
            MapScreenUiEvent.ShowBoundingBox -> fitBoundsToPoints()
            is MapScreenUiEvent.MapTypeChanged -> setMapType(uiEvent.mapType)
            is MapScreenUiEvent.FromDateTimeSelected -> setDateRange(uiEvent.selectedDateTime, currentState.endDateTime)
            is MapScreenUiEvent.ToDateTimeSelected -> setDateRange(currentState.startDateTime, uiEvent.selectedDateTime)
            is MapScreenUiEvent.SelectedPositionChanged -> selectPath(uiEvent.selectedIndex)
            is MapScreenUiEvent.SelectedSegmentChanged -> selectSegment(uiEvent.selectedSegmentIndex)
        }
    }

    private fun launchDeviceObserver() {
        viewModelScope.launch {
            homeRepository.state
                .filterNotNull()
                .collect { deviceState ->
                    PlottLogger.debugLazy("HistoryViewModel") { "Device update is received" }
                    // The old state is captured before setState so the subscription comparison
                    // sees the previous value, and the reload reuses the range that was active
                    // before the update.
                    val oldState = currentState
                    setState { copy(deviceStatus = mapDeviceState(deviceState)) }
                    // Refresh data if subscription is updated
                    if (oldState.deviceStatus.subscription != deviceState.device.subscription) {
                        PlottLogger.infoLazy("HistoryViewModel") { "Subscription is updated, refreshing data" }
                        setDateRange(oldState.startDateTime, oldState.endDateTime)
                    }
                }
        }
    }

    private fun loadHistory() {
        // Cancel a previous load that is still running
        loadJob?.cancel()
        // Runs on ServiceDefaults.ioContext and reads currentState after marking loading, so it
        // uses whatever range setDateRange stored just before the call.
        loadJob = viewModelScope.launch(ServiceDefaults.ioContext) {
            setState { copy(isLoadingData = true) }
            val state = currentState
            val deviceStatus = state.deviceStatus
            val result = getHistorySegmentsUseCase.loadSegments(
                sourceId = deviceStatus.imei,
                startDate = state.startDateTime,
                endDate = state.endDateTime,
                config = deviceStatus.historySegmentConfig
            )
            result.onSuccess { segments ->
                val points = segments.flatMap { it.points }
                // The current position is the first point of the flattened segments; for segments
                // A(p1,p2) and B(p3) it is p1, and with no points it falls back to the device's
                // last location.
                val currentPoint = points.firstOrNull()
                val location = currentPoint?.latLng ?: currentState.deviceStatus.location
                // With points, the camera fits all of them with zoom enabled; an empty result sets
                // the camera update to null.
                val singleFrameToBoundingBox = if (points.isNotEmpty()) {
                    buildBoundsState(
                        locations = points.map { it.latLng },
                        animate = true,
                        zoomEnabled = true
                    )
                } else {
                    null
                }
                setState {
                    copy(
                        isLoadingData = false,
                        locationSegments = segments,
                        currentPosition = location,
                        currentPositionTimestamp = currentPoint?.time,
                        locationCameraUpdate = singleFrameToBoundingBox
                    )
                }
            }
            // On failure, segments are cleared and the error is both emitted as an effect for the
            // UI and reported.
            result.onFailure { throwable ->
                setState { copy(isLoadingData = false, locationSegments = emptyList()) }
                val error = DomainErrors.DomainError(throwable)
                emitEffect(HistoryEffect.LoadError(error))
                ErrorReporter.report(error, "HistoryViewModel", "Error on load history")
            }
        }
    }

    private fun loadWalks() {
        viewModelScope.launch(ServiceDefaults.ioContext) {
            // A failed walk load sets walks back to null, which is also the value in the initial
            // state.
            val walkResult = walkModeRepository.getWalks(currentState.deviceStatus.imei, 0, 3)
            walkResult.onSuccess {
                setState { copy(walks = it.items) }
            }
            walkResult.onFailure {
                PlottLogger.errorLazy("HistoryViewModel", it) { "Error on load walks" }
                setState { copy(walks = null) }
            }
        }
    }

    private fun setMapType(mapType: MapType) {
        // Saved before the state update so that the next initialState reads the same map type.
        settingsRepository.setMapType(mapType)
        setState {
            copy(mapType = mapType)
        }
    }

    private fun setDateRange(startDateTime: LocalDateTime, endDateTime: LocalDateTime) {
        // The reducer sets this flag, and the code after setState reads it to decide between
        // loading history and cancelling it.
        var shouldLoadData = true
        setState {
            // Dates before the subscription's history start are not loaded
            val historyAvailableFrom = currentState.deviceStatus.subscription?.firstAvailableHistoryDate
            // A null subscription or a null date always loads; with history from the 10th, a start
            // of the 9th at 23:00 is refused, while the 10th at 00:00 loads.
            shouldLoadData = historyAvailableFrom == null ||
                !startDateTime.toLocalDate().isBefore(historyAvailableFrom)
            if (shouldLoadData) {
                // The 14-day limit matches maximumDaysRestriction in the initial state, and the
                // adjusted pair replaces the requested one.
                val (adjustedStart, adjustedEnd) = rangeAdjustmentUseCase.adjust(
                    startDateTime = startDateTime,
                    endDateTime = endDateTime,
                    maxDays = 14
                )
                copy(
                    startDateTime = adjustedStart,
                    endDateTime = adjustedEnd,
                    showUpsellView = false
                )
            } else {
                // Here showUpsellView belongs to the state being reduced, so repeated out-of-range
                // picks are tracked once, until a valid range hides the upsell again.
                if (!showUpsellView) {
                    historyEventTracker.trackDateRangeChanged()
                }
                // The requested range is stored unadjusted, and all history data is cleared so
                // that nothing outside the subscription stays on the map.
                copy(
                    startDateTime = startDateTime,
                    endDateTime = endDateTime,
                    showUpsellView = true,
                    isLoadingData = false,
                    locationSegments = emptyList(),
                    currentPosition = null,
                    currentPositionTimestamp = null
                )
            }
        }
        if (shouldLoadData) {
            loadHistory()
        } else {
            // Stops a load that is still running when the new range is refused.
            loadJob?.cancel()
        }
    }

    private fun selectPath(selectedIndex: Int) {
        setState {
            // Reads from currentState rather than the reducer receiver, then compares
            // selectedIndex before and after the position change.
            val point = currentState.points[selectedIndex]
            var newState = currentState.copy(
                currentPosition = point.latLng,
                currentPositionTimestamp = point.time
            )
            // Refit the camera only when the position moves into another segment
            if (currentState.selectedIndex != newState.selectedIndex) {
                // The camera fits only the newly entered segment, with zoom disabled.
                val segment = locationSegments[newState.selectedIndex]
                newState = newState.copy(
                    locationCameraUpdate = buildBoundsState(
                        locations = segment.points.map(RoutePoint::latLng),
                        animate = true,
                        zoomEnabled = false
                    )
                )
            }
            newState
        }
    }

    private fun selectSegment(selectedSegmentIndex: Int?) {
        setState {
            // Tapping the selected segment again, or sending null, deselects it with -1; for
            // example, with segment 2 selected, 2 deselects and 3 selects segment 3.
            if (selectedSegmentIndex != null && selectedSegmentIndex == this.selectedSegmentIndex) {
                copy(selectedSegmentIndex = -1)
            } else if (selectedSegmentIndex != null) {
                val segment = locationSegments[selectedSegmentIndex]
                // A segment without points leaves the state unchanged, and no hint or camera move
                // happens.
                val point = segment.points.firstOrNull() ?: return@setState this
                // Segments with more than one point emit the multi-point hint
                if (segment.points.size > 1) {
                    // The effect is emitted from inside the reducer, before the new state is
                    // returned.
                    emitEffect(HistoryEffect.ShowMultiPointHint)
                }
                copy(
                    currentPosition = point.latLng,
                    currentPositionTimestamp = point.time,
                    selectedSegmentIndex = selectedSegmentIndex,
                    locationCameraUpdate = buildBoundsState(
                        locations = segment.points.map(RoutePoint::latLng),
                        animate = true,
                        zoomEnabled = false
                    )
                )
            } else {
                copy(
                    selectedSegmentIndex = -1
                )
            }
        }
    }

    private fun centerOnLocation() {
        setState {
            // A null zoom recenters without changing the zoom level; with no current position the
            // state is returned as is.
            currentPosition?.let {
                val update = MapUiState.LocationCameraUpdate(
                    latLng = LatLng(it.latitude, it.longitude),
                    bounds = null,
                    animate = true,
                    zoom = null
                )
                copy(locationCameraUpdate = update)
            } ?: this
        }
    }

    private fun fitBoundsToPoints() {
        setState {
            // Fits all points with zoom enabled, and does nothing while there are none.
            points.takeIf { it.isNotEmpty() }?.let {
                copy(
                    locationCameraUpdate = buildBoundsState(
                        locations = it.map(RoutePoint::latLng),
                        animate = true,
                        zoomEnabled = true
                    )
                )
            } ?: this
        }
    }

    private fun buildBoundsState(
        locations: List<LatLng>,
        animate: Boolean,
        zoomEnabled: Boolean
    ): MapUiState.LocationCameraUpdate {
        // LatLngBounds build() throws when no point was included, so loadHistory, selectSegment
        // and fitBoundsToPoints each check for at least one point first.
        val builder = LatLngBounds.builder()
        locations.forEach(builder::include)
        return MapUiState.LocationCameraUpdate(
            latLng = null,
            bounds = builder.build(),
            animate = animate,
            zoom = null,
            zoomEnabled = zoomEnabled
        )
    }

    private fun mapDeviceState(deviceState: HomeState): MapUiState.DeviceStatus {
        val device = deviceState.device
        // bindDateTime is converted to LocalDateTime here because initialState compares it against
        // a LocalDateTime to clamp the default start.
        return MapUiState.DeviceStatus(
            deviceId = device.deviceId,
            alnorelId = device.alnorelId,
            imei = device.imei,
            deviceName = device.name,
            deviceBindingDateTime = device.bindDateTime.toLocalDateTime(),
            pet = device.pet,
            subscription = device.subscription,
            sharingRelation = device.relation,
            settingsConfig = device.featuresAvailability,
            historySegmentConfig = device.historySegmentConfig,
            measurementUnit = device.status.measurementUnit,
            location = device.lastLocation,
        )
    }

    private fun toggleHeatmap() {
        // The new value is computed from the current state, saved for the next initialState, then
        // applied; toggleTrace follows the same order.
        val checked = !currentState.showHeatmap
        sharedPreferences.edit {
            putBoolean("tracker_history_default_heatmap_selection", checked)
        }
        setState {
            copy(showHeatmap = checked)
        }
    }

    private fun toggleTrace() {
        val checked = !currentState.showTrace
        sharedPreferences.edit {
            putBoolean("tracker_history_default_trace_selection", checked)
        }
        setState {
            copy(showTrace = checked)
        }
    }
}
