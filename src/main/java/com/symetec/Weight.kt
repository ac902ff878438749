/*
 * Non-negative weight stored as whole grams, compared by grams, converting to and from pounds.
 */
package com.symetec

import kotlin.math.roundToInt

@JvmInline
value class Weight(val rawValue: Int) : Comparable<Weight> {
    init {
        // Zero passes; a negative gram count throws IllegalArgumentException, including one built
        // through lbs.
        require(rawValue >= 0) { "Weight supports only positive values! Provided values is $rawValue." }
    }

    fun toGrams(): Int = rawValue

    // raw value is in grams, 0.00220462 lb per gram
    fun toPounds(): Double =
        Math.round(rawValue * 0.00220462 * 10) / 10.0

    override operator fun compareTo(other: Weight): Int = rawValue.compareTo(other.rawValue)

    companion object {
        val ZERO = Weight(0)

        fun fromDouble(pounds: Double): Weight = pounds.lbs

        // Example: 1.0 / 0.00220462 ≈ 453.59, rounded to 454 grams.
        val Double.lbs: Weight
            get() = Weight((this / 0.00220462).roundToInt())
    }
}
