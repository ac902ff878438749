/*
 * Holds a walk's start, route points and distance; mergeRoute returns a new copy. When every new
 * point is later than the stored last point, it appends them and adds only the new stretch's
 * length. Otherwise it sorts and deduplicates the whole route and recomputes its length.
 */
package com.symetec

import java.time.ZonedDateTime
import com.google.maps.android.SphericalUtil

data class WalkModeStatus(val id: Int,
                          val startTime: ZonedDateTime,
                          val distance: Distance = Distance.ZERO,
                          val route: List<RoutePoint> = emptyList()) {

    fun mergeRoute(path: List<RoutePoint>): WalkModeStatus {

        return if (path.isNotEmpty()) {
            val sortedPoints = path.sortedWith(RouteOrderComparator())

            val currnetFirstPoint = sortedPoints.first()

            // An empty stored route yields null here, which sends it to the full recompute branch.
            if (route.lastOrNull()?.let { currnetFirstPoint.time > it.time } == true) {
                val nextSegmentPoints = buildList {
                    // Starting from the old last point also counts the gap leading to the first
                    // new point.
                    route.lastOrNull()?.let { add(it) }
                    addAll(sortedPoints)
                }

                copy(
                    route = route + sortedPoints,
                    distance = distance + SphericalUtil.computeLength(nextSegmentPoints.map { it.latLng }).toInt().m
                )
            }
            else {
                val newRoute = (route + sortedPoints).sortedWith(RouteDistanceComparator()).distinct()

                copy(
                    route = newRoute,
                    distance = SphericalUtil.computeLength(newRoute.map { it.latLng }).toInt().m
                )
            }
        }
        else {
            this
        }
    }

}
