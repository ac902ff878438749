/*
 * Converts a numeric petc event into the pan/tilt limit that it reports.
 */
package com.alnorel.android.petc.api

import com.symetec.PlottLogger

private const val LOG_TAG = "PanTiltLimitMapper"

internal object PanTiltLimitMapper {

    @JvmStatic
    @Throws(IllegalArgumentException::class)
    fun fromPetcEvent(petcEvent: Int): PanTiltLimit {
        return when (petcEvent) {
            0x06 -> PanTiltLimit.Left
            0x07 -> PanTiltLimit.Right
            0x08 -> PanTiltLimit.Up
            0x09 -> PanTiltLimit.Down
            else -> {
                // Any code outside the four handled ones is logged with its throwable and then
                // thrown, so callers must catch IllegalArgumentException.
                val message = "Unsupported petcEvent, petcEvent=$petcEvent"
                val t = IllegalArgumentException(message)
                PlottLogger.errorWithThrowable(LOG_TAG, t, message)
                throw t
            }
        }
    }
}
