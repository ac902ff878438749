/*
 * Loads one recorded walk for the device and walk in config and turns its route points into screen
 * state: cumulative distances, elapsed times, a camera bounds covering the route, and the selected
 * point. View events reach handleEvent, which reloads, deletes, selects a point or changes the map
 * type. Loading and deleting set isLoading before launching in viewModelScope. On failure they
 * clear it, emit an error effect and report the error.
 */
package com.alnorel.tracker.walk.info

import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.Distance
import com.symetec.DomainErrors
import com.symetec.ErrorReporter
import com.google.maps.android.SphericalUtil
import com.symetec.HistoryRepository
import com.symetec.LocationSegment
import com.symetec.MapType
import com.symetec.SettingsRepository
import com.symetec.WalkApi
import com.symetec.RoutePoint as WalkLocation
import com.symetec.WalkModeEventTracker
import com.symetec.WalkModeScreen
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.launch

class WalkInfoViewModel(
    private val config: WalkInfoConfig,
    private val historyRepository: HistoryRepository,
    private val walkModeRepository: WalkApi,
    private val settingsRepository: SettingsRepository,
    private val walkModeEventTracker: WalkModeEventTracker
) : BaseViewModel<WalkInfoEvent, WalkInfoState, WalkInfoEffect>() {

    /**
     * The first fetch starts at construction, so the view does not need to send LoadWalkHistory
     * for it. That event serves as the retry action in the load error effect.
     */
    init {
        loadHistory()
        walkModeEventTracker.track(config.sourceId)
    }

    // Cumulative distance from the first point up to each point of the route.
    private fun buildDistances(locations: List<LatLng>): List<Distance> {
        // total carries over between lambda calls, and mapIndexed runs them in order. Rounding
        // happens only after summing, so segments of 10.4 m and 10.4 m give 0, 10, 21 rather than
        // 0, 10, 20.
        var total = 0.0
        return locations
            .mapIndexed { index, latLng ->
                if (index > 0) {
                    total += SphericalUtil.computeDistanceBetween(locations[index - 1], latLng)
                }
                total
            }
            .map { Distance(it.roundToInt()) }
    }

    // Time elapsed since the first point, in whole seconds.
    private fun buildElapsedDurations(
        dateTimeList: List<LocalDateTime>
    ): List<Duration> {
        // first() throws on an empty list, which is why loadHistory skips this call when there is
        // no data. between truncates, so points at 10:00:00 and 10:00:45.9 give 0 s and 45 s.
        val first = dateTimeList.first()
        return dateTimeList
            .map { ChronoUnit.SECONDS.between(first, it).toDuration(DurationUnit.SECONDS) }
    }

    private fun buildCameraBounds(
        locations: List<LatLng>,
        animate: Boolean = true
    ): WalkInfoState.LocationCameraUpdate {
        // LatLngBounds.Builder.build throws when no point was included, so callers pass only
        // non-empty lists.
        val bounds: LatLngBounds = LatLngBounds
            .builder()
            .apply { locations.forEach(::include) }
            .build()

        return WalkInfoState.LocationCameraUpdate(null, bounds, animate)
    }

    private fun deleteWalk() {
        setState { copy(isLoading = true) }

        viewModelScope.launch {
            // The two onSuccess blocks run in order: the screen is tracked, then the walk id is
            // emitted for the view. isLoading is cleared only on failure.
            walkModeRepository
                .finishWalk(config.imei, config.walkId)
                .onSuccess { walkModeEventTracker.trackScreen(WalkModeScreen.DETAILS) }
                .onSuccess { emitEffect(WalkInfoEffect.OnDeleteFinished(config.walkId)) }
                .onFailure {
                    // Loading is cleared first, so the view is no longer busy when it shows the
                    // error.
                    setState { copy(isLoading = false) }
                    val error = DomainErrors.DeleteWalk(it)
                    emitEffect(WalkInfoEffect.ShowErrorOnWalkDelete(error))
                    ErrorReporter.report(error, "WalkInfoViewModel", "Error on walk delete")
                }
        }
    }

    private fun loadHistory() {
        setState { copy(isLoading = true) }

        viewModelScope.launch {
            historyRepository
                .fetchWalks(config.imei, config.walkId)
                .onSuccess { data ->
                    setState {
                        val locations = data.map(WalkLocation::latLng)
                        // Both empty-data guards below exist because buildElapsedDurations and
                        // buildCameraBounds throw on empty input. selectedLocationIndex is set to
                        // 0 even when the route is empty.
                        copy(
                            walkSegment = LocationSegment(data),
                            selectedLocationIndex = 0,
                            distances = buildDistances(locations),
                            durations = if (data.isEmpty()) emptyList() else buildElapsedDurations(data.map(WalkLocation::time)),
                            cameraUpdate = if (locations.isEmpty()) null else buildCameraBounds(locations),
                            isLoading = false
                        )
                    }
                }
                .onFailure {
                    setState { copy(isLoading = false) }
                    val error = DomainErrors.LoadHistory(it)
                    // Carrying LoadWalkHistory lets the error UI send it back through handleEvent
                    // as a retry.
                    emitEffect(
                        WalkInfoEffect.ShowErrorOnLoadWalk(
                            error,
                            WalkInfoEvent.LoadWalkHistory
                        )
                    )
                    ErrorReporter.report(error, "WalkInfoViewModel", "Error on loading walk history")
                }
        }
    }

    private fun changeMapType(mapType: MapType) {
        // The choice is persisted before the state update because initialState reads the map type
        // from settings.
        settingsRepository.setMapType(mapType)
        setState { copy(mapType = mapType) }
    }

    private fun selectIndex(index: Int) {
        // The index is stored as given, without checking it against the route length.
        setState { copy(selectedLocationIndex = index) }
    }

    /**
     * An index of -1 means no point is selected until a successful load sets it to 0.
     */
    override fun initialState() = WalkInfoState(
        walkSegment = LocationSegment(emptyList()),
        selectedLocationIndex = -1,
        distances = emptyList(),
        durations = emptyList(),
        mapType = settingsRepository.getMapType(),
        cameraUpdate = null,
        isLoading = false
    )

    override fun handleEvent(event: WalkInfoEvent) {
        when (event) {
            WalkInfoEvent.LoadWalkHistory -> loadHistory()
            WalkInfoEvent.DeleteWalk -> deleteWalk()
            is WalkInfoEvent.SelectedLocationChanged -> selectIndex(event.index)
            is WalkInfoEvent.MapTypeChanged -> changeMapType(event.mapType)
        }
    }
}
