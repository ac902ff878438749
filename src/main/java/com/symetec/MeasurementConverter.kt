package com.symetec

/**
 * Converts lengths between the metric and the imperial units shown to the user.
 */
object MeasurementConverter {

    private const val METERS_PER_FOOT = 0.3048

    fun metersToFeet(meters: Double): Double = meters / METERS_PER_FOOT
}
