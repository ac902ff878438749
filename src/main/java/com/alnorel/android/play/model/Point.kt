package com.alnorel.android.play.model

import kotlin.math.hypot

/**
 * A laser position in device units: the screen fraction scaled by 1000 (see LaserUtils).
 */
data class Point(
    val x: Double,
    val y: Double
) {
    /** Straight-line distance to other, in the same units. */
    fun distanceTo(other: Point): Double = hypot(other.x - x, other.y - y)

    /** True when other lies within tolerance units of this point. */
    fun isCloseTo(other: Point, tolerance: Double): Boolean = distanceTo(other) <= tolerance
}
