package com.symetec

import kotlin.math.roundToLong

/**
 * A distance in whole [meters], with the conversions the walk and map screens show it in.
 */
data class Distance(val meters: Long) {

    constructor(meters: Int) : this(meters.toLong())

    operator fun plus(other: Distance): Distance = Distance(meters + other.meters)

    companion object {
        private const val METERS_PER_KILOMETER = 1000.0
        private const val FEET_PER_METER = 3.28084
        private const val METERS_PER_MILE = 1609.344

        val ZERO = Distance(0L)

        fun meters(distance: Distance): Long = distance.meters

        fun kilometers(distance: Distance): Double = distance.meters / METERS_PER_KILOMETER

        /** Whole feet, rounded. */
        fun feet(distance: Distance): Long = (distance.meters * FEET_PER_METER).roundToLong()

        fun miles(distance: Distance): Double = distance.meters / METERS_PER_MILE

        fun toMeters(distance: Distance): Long = meters(distance)

        fun toKilometers(distance: Distance): Double = kilometers(distance)

        fun toFeet(distance: Distance): Long = feet(distance)

        fun toMiles(distance: Distance): Double = miles(distance)
    }
}

/**
 * A whole number of meters as a Distance: 30.m.
 */
val Int.m: Distance
    get() = Distance(this)
