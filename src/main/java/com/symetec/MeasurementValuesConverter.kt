package com.symetec

/**
 * Converts the activity service's values: distances from meters to the imperial unit shown
 * (miles).
 */
class MeasurementValuesConverter {

    fun metricToImperial(meters: Double): Double = meters / METERS_PER_MILE

    companion object {
        private const val METERS_PER_MILE = 1609.344

        val instance = MeasurementValuesConverter()
    }
}

/**
 * The activity service sends distances, floors and calories as fixed-point integers in
 * hundredths; these give the values themselves (distance in meters).
 */
fun convertRawDistance(raw: Long): Double = raw / RAW_VALUE_SCALE

fun convertRawValue(raw: Long): Double = raw / RAW_VALUE_SCALE

private const val RAW_VALUE_SCALE = 100.0
