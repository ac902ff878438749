/*
 * Converts a tracker GPS record into a route point tagged with its walkModeId.
 */
package com.symetec

fun TrackerGps.toLocation(): RoutePoint = RoutePoint(
    id = walkModeId,
    latLng = (lat to lng).mapToLatLng(),
    time = time.toLocalDateTime(),
    accuracy = accuracy
)
