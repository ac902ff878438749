package com.symetec

import com.alnorel.tracker.domain.model.Subscription
import com.google.android.gms.maps.model.LatLng
import java.time.ZonedDateTime

/**
 * A tracker as the app uses it: its ids, the linked pet, the user's relation to it, its last known
 * position (with the time, the accuracy in meters and the satellites of the fix, when known), its
 * subscription, status, features and history segmenting.
 */
data class TrackerDeviceInfo(
    val deviceId: String,
    val name: String,
    val alnorelId: Long,
    val imei: String,
    val pet: Pet,
    val relation: DeviceRelation,
    val bindDateTime: ZonedDateTime,
    val lastLocation: LatLng?,
    val lastLocationTime: ZonedDateTime?,
    val lastLocationResolution: Int?,
    val subscription: Subscription?,
    val status: DeviceStatus,
    val featuresAvailability: FeaturesAvailability,
    val historySegmentConfig: HistorySegmentConfig,
    val satellites: Int? = null,
)
