/*
 * Immutable screen state for one walk: the route segment, per-point distances and durations, map
 * type, a pending camera move and a loading flag. The selected values read the same index from
 * points, distances and durations, and give null when that index is out of range.
 */
package com.alnorel.tracker.walk.info

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.alnorel.android.mvvm.BaseViewModel
import com.symetec.Distance
import com.symetec.LocationSegment
import com.symetec.MapType
import com.symetec.RoutePoint
import kotlin.random.Random
import kotlin.time.Duration

data class WalkInfoState(
    val walkSegment: LocationSegment,
    val selectedLocationIndex: Int,
    val distances: List<Distance>,
    val durations: List<Duration>,
    val mapType: MapType,
    val cameraUpdate: LocationCameraUpdate?,
    val isLoading: Boolean
) : BaseViewModel.UiState {

    /**
     * Set when the object is built, so copy() with a new index computes these again.
     */
    val selectedPoint: RoutePoint? =
        walkSegment.points.getOrNull(selectedLocationIndex)

    val selectedDistance: Distance? =
        distances.getOrNull(selectedLocationIndex)

    val selectedDuration: Duration? =
        durations.getOrNull(selectedLocationIndex)

    // Reported under the short name "State"
    override fun toString(): String =
        "State(walkSegment=$walkSegment, selectedLocationIndex=$selectedLocationIndex, distances=$distances, " +
            "durations=$durations, mapType=$mapType, cameraUpdate=$cameraUpdate, isLoading=$isLoading)"

    /**
     * Salt gets a random default, so two updates with the same target and animate flag almost
     * always compare unequal.
     */
    data class LocationCameraUpdate(
        val latLng: LatLng?,
        val bounds: LatLngBounds?,
        val animate: Boolean,
        val salt: Int = Random.nextInt()
    )
}
