package com.symetec

/**
 * Latitude and longitude become one LatLng; the other fields map one to one.
 */
fun TrackerGps.toLocation(): RoutePoint = RoutePoint(
    id = id,
    latLng = (latitude to longitude).toLatLng(),
    createdAt = timestamp.toLocalDateTime(),
    accuracy = accuracy
)
