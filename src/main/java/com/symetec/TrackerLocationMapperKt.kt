/*
 * Converts a tracker location's latitude and longitude into a map LatLng.
 */
package com.symetec

import com.google.android.gms.maps.model.LatLng
import com.alnorel.tracker.data.model.TrackerLocation

fun TrackerLocation.toLatLng(): LatLng = CoroutineHelpers.latLngOf(latitude to longitude)
