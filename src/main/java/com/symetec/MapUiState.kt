/*
 * Holds the map screen's UI state and derives display values from its segments and current
 * position. The selected segment decides which points, times and style apply. A valid index with
 * more than one point narrows them to that segment. Otherwise all segments' points and the state's
 * own date range are used. The current position and its timestamp together locate the selected
 * point in those points and, lazily, the segment that contains it.
 */
package com.symetec

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.alnorel.android.mvvm.BaseViewModel
import com.alnorel.tracker.domain.model.Subscription
import java.time.LocalDateTime
import kotlin.random.Random

data class MapUiState(
    val isLoadingData: Boolean,
    val mapType: MapType,
    val showTrace: Boolean,
    val showHeatmap: Boolean,
    val locationSegments: List<LocationSegment>,
    val startDateTime: LocalDateTime,
    val endDateTime: LocalDateTime,
    val maximumDaysRestriction: Int,
    val currentPosition: LatLng?,
    val currentPositionTimestamp: LocalDateTime?,
    val selectedSegmentIndex: Int,
    val locationCameraUpdate: LocationCameraUpdate?,
    val showUpsellView: Boolean,
    val walks: List<Walk>?,
    val deviceStatus: DeviceStatus,
) : BaseViewModel.UiState {

    private val allPoints = locationSegments.map { segment -> segment.points }.flatten()
    /**
     * getOrNull yields null for an out-of-range index such as -1, and takeIf drops a segment with
     * zero or one point, so the fallbacks below apply in both cases.
     */
    val selectedSegment = locationSegments.getOrNull(selectedSegmentIndex)?.takeIf { it.points.size > 1 }
    val segmentStyle = selectedSegment?.style ?: LocationSegment.SegmentStyle.DEFAULT
    val points = selectedSegment?.points ?: allPoints
    /**
     * A point matches only if both its location and its time are equal; the result is -1 when none
     * match.
     */
    val selectedPointIndex = points.indexOfFirst { it.latLng == currentPosition && it.time == currentPositionTimestamp }
    /**
     * Lazy, so the scan over all segments runs only on first access; the result indexes
     * locationSegments, not points.
     */
    val selectedIndex by lazy { findSelectedIndex() }
    /**
     * minBy cannot hit an empty list here, because a selected segment always has at least two
     * points.
     */
    val startTime = selectedSegment?.points?.minBy { it.time }?.time ?: startDateTime
    val endTime = selectedSegment?.points?.maxBy { it.time }?.time ?: endDateTime
    /**
     * Walks are hidden while loading, while the upsell is shown, or when no walk list has been
     * provided.
     */
    val showWalks = !showUpsellView && !isLoadingData && walks != null

    override fun toString(): String {
        return "State(isLoadingData=$isLoadingData, mapType=$mapType, showTrace=$showTrace, showHeatmap=$showHeatmap, locationSegments=$locationSegments, startDateTime=$startDateTime, endDateTime=$endDateTime, maximumDaysRestriction=$maximumDaysRestriction, currentPosition=$currentPosition, currentPositionTimestamp=$currentPositionTimestamp, selectedSegmentIndex=$selectedSegmentIndex, locationCameraUpdate=$locationCameraUpdate, showUpsellView=$showUpsellView, walks=$walks, deviceStatus=$deviceStatus)"
    }

    data class DeviceStatus(
        val deviceId: String,
        val alnorelId: Long,
        val imei: String,
        val deviceName: String,
        val deviceBindingDateTime: LocalDateTime,
        val pet: Pet,
        val subscription: Subscription?,
        val sharingRelation: DeviceRelation,
        val settingsConfig: FeaturesAvailability,
        val historySegmentConfig: HistorySegmentConfig,
        val measurementUnit: MeasurementUnit,
        val location: LatLng?,
    ) {
        private val isOwner = sharingRelation == DeviceRelation.OWNER
        /**
         * Example: an owner with a null subscription gets false, while a shared non-owner gets
         * true if settingsConfig is enabled.
         */
        val hasSubscriptionAccess = (subscription != null || !isOwner) && settingsConfig.isEnabled()
    }

    data class LocationCameraUpdate(
        val latLng: LatLng?,
        val bounds: LatLngBounds?,
        val animate: Boolean,
        val zoom: Float?,
        val zoomEnabled: Boolean = true,
        // Random by default, so that otherwise equal updates are still distinct
        private val salt: Int = Random.nextInt(),
    )

    /**
     * Returns the first segment holding the current point, or -1 when no segment holds it.
     */
    private fun findSelectedIndex(): Int {
        return locationSegments.indexOfFirst { segment ->
            segment.points.any { point -> point.latLng == currentPosition && point.time == currentPositionTimestamp }
        }
    }
}
