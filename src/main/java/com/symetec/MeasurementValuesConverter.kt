package com.symetec

/**
 * Converts the activity service's values: distances from kilometers to the imperial unit shown
 * (miles).
 */
class MeasurementValuesConverter {

    fun metricToImperial(kilometers: Double): Double = kilometers / KILOMETERS_PER_MILE

    companion object {
        private const val KILOMETERS_PER_MILE = 1.609344

        val instance = MeasurementValuesConverter()
    }
}

/**
 * The activity service sends distances, floors and calories as fixed-point integers in
 * hundredths; these give the values themselves (distance in kilometers).
 */
fun convertRawDistance(raw: Long): Double = raw / RAW_VALUE_SCALE

fun convertRawValue(raw: Long): Double = raw / RAW_VALUE_SCALE

private const val RAW_VALUE_SCALE = 100.0
