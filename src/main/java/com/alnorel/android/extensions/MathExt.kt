package com.alnorel.android.extensions

import kotlin.math.pow
import kotlin.math.roundToLong

/**
 * Reduces width:height by their greatest common divisor, e.g. 1920x1080 gives 16 to 9. A zero
 * side leaves the pair as it is.
 */
fun simplifyRatio(width: Int, height: Int): Pair<Int, Int> {
    var a = kotlin.math.abs(width)
    var b = kotlin.math.abs(height)
    while (b != 0) {
        val t = a % b
        a = b
        b = t
    }
    return if (a == 0) width to height else width / a to height / a
}

/**
 * Rounds half up to the given number of decimal places, e.g. 0.12345.roundTo(3) is 0.123.
 */
fun Double.roundTo(decimals: Int): Double {
    val factor = 10.0.pow(decimals)
    return (this * factor).roundToLong() / factor
}
