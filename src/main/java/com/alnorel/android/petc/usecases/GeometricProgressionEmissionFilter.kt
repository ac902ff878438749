/*
 * Decides which 1-based emission numbers pass, with the step doubling after each hit until it is
 * capped at maxSkippableEmission.
 */
package com.alnorel.android.petc.usecases

import androidx.annotation.IntRange

internal class GeometricProgressionEmissionFilter(
    @IntRange(from = 1) private val maxSkippableEmission: Int,
    @IntRange(from = 1) private val startingEmission: Int = 1,
) {

    private var currentEmission = startingEmission

    private fun updateCurrentEmissionNumber() {
        if (currentEmission != maxSkippableEmission) {
            currentEmission *= 2
            // The cap lets the step settle at a maximum that is not a power-of-two multiple of the
            // start; for max 6, 4 doubles to 8 and is cut to 6.
            if (currentEmission > maxSkippableEmission) {
                currentEmission = maxSkippableEmission
            }
        }
    }

    /**
     * Example with start 1 and max 4: 1 passes and the step becomes 2, 2 passes and it becomes 4,
     * 3 fails, 4 passes and the step stays 4, then 8, 12 and so on pass.
     */
    fun apply(emission: Int): Boolean {
        return if (emission == currentEmission) {
            updateCurrentEmissionNumber()
            true
        } else {
            // A number above the current step still passes if it is a multiple of it, without
            // advancing the step.
            emission >= currentEmission && emission % currentEmission == 0
        }
    }

    fun resetEmissionNumber() {
        currentEmission = startingEmission
    }

}
