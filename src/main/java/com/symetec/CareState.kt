/*
 * Sealed state with exactly two cases, so a when over it is exhaustive with CareSnapshot and
 * CareFilter. Each case wraps a list of per-device rows.
 */
package com.symetec

/**
 * State a device feature publishes for the app: [CareSnapshot] from the tracker, [CareFilter] from
 * the fountain.
 */
sealed class CareState {

    data class CareSnapshot(val items: List<TrackerItem>) : CareState() {
        /**
         * The location is a plain pair of doubles. walkStartTime defaults to null when the caller
         * passes none.
         */
        data class TrackerItem(
            val alnorelId: Long,
            val imei: String,
            val petName: String,
            val avatarUrl: String?,
            val batteryLevel: Int,
            val isCharging: Boolean,
            val location: Pair<Double, Double>,
            val walkStartTime: java.time.ZonedDateTime? = null,
        )
    }

    data class CareFilter(val items: List<FountainListItem>) : CareState() {
        data class FountainListItem(
            val deviceId: Long,
            val deviceName: String,
            val imageUrl: String?,
            val fountainMaintenanceStatusInPercentage: Int,
            val filterMaintenanceStatusInPercentage: Int,
        )
    }
}
