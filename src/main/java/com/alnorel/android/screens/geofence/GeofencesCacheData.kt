package com.alnorel.android.screens.geofence

import com.google.gson.annotations.SerializedName

/**
 * What the geofences repository stores as JSON: every geofence registered on this phone, at most
 * one per cube.
 */
internal data class GeofencesCacheData(
    @SerializedName("geofences")
    val geofences: List<GeofencesRepository.CachedGeofence>,
)
