/*
 * Orders route points by their time values, earliest first.
 */
package com.symetec

class RouteDistanceComparator: Comparator<RoutePoint> {
    override fun compare(o1: RoutePoint, o2: RoutePoint): Int = compareValues(o1.time, o2.time)
}
