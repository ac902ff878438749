package com.symetec

import com.google.android.gms.maps.model.LatLng
import java.time.LocalDateTime

/**
 * One point of a route or of the location history. id is the walk the point belongs to;
 * accuracy is in meters (0 when the source gives none), satellites is null when unknown; provider
 * names the source of a history point (null for raw fixes, which the history splits into segments).
 */
data class RoutePoint(
    val id: Int,
    val latLng: LatLng,
    val time: LocalDateTime,
    val accuracy: Int = 0,
    val satellites: Int? = null,
    val provider: String? = null,
)

/**
 * Unix seconds to the local date-time of the system zone.
 */
fun Long.toLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(java.time.Instant.ofEpochSecond(this), java.time.ZoneId.systemDefault())
