/*
 * Sorts route points chronologically by comparing their time values in ascending order.
 */
package com.symetec

class RouteOrderComparator: Comparator<RoutePoint> {
    override fun compare(o1: RoutePoint, o2: RoutePoint): Int = compareValues(o1.time, o2.time)
}
