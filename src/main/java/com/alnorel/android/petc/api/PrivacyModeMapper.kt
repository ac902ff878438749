/*
 * Converts a numeric privacy mode type into PrivacyModeStatus and never throws.
 */
package com.alnorel.android.petc.api

import com.symetec.PlottLogger

private const val LOG_TAG = "PrivacyModeMapper"

internal object PrivacyModeMapper {

    @JvmStatic
    fun map(type: Int): PrivacyModeStatus = when (type) {
        0 -> PrivacyModeStatus.UNKNOWN
        1 -> PrivacyModeStatus.IN_PROGRESS
        2 -> PrivacyModeStatus.ON
        3 -> PrivacyModeStatus.OFF
        else -> {
            // Unlike the other mappers, this one only logs unsupported types and falls back to
            // UNKNOWN, which is the same result as type 0.
            val message = "Unsupported Privacy Mode type=$type"
            PlottLogger.errorWithThrowable(
                LOG_TAG,
                IllegalArgumentException(message),
                message
            )

            PrivacyModeStatus.UNKNOWN
        }
    }
}
