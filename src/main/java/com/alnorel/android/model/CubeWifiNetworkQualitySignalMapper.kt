/*
 * Grades a Wi-Fi quality percentage into one of three signal levels, or none.
 */
package com.alnorel.android.model

private const val LOWER_THRESHOLD = 30
private const val AVERAGE_THRESHOLD = 70

class CubeWifiNetworkQualitySignalMapper {

    fun transform(wifiNetworkQuality: Int?): CubeWifiNetworkQualitySignal? =
            when {
                // Null and out-of-range values give no grade, for example 0 or 101.
                wifiNetworkQuality == null || wifiNetworkQuality <= 0 || wifiNetworkQuality > 100 -> null
                // Both bounds are inclusive: 30 gives LOW, 31 and 70 give AVERAGE, and 71 gives
                // NORMAL.
                wifiNetworkQuality <= LOWER_THRESHOLD -> CubeWifiNetworkQualitySignal.LOW
                wifiNetworkQuality <= AVERAGE_THRESHOLD -> CubeWifiNetworkQualitySignal.AVERAGE
                else -> CubeWifiNetworkQualitySignal.NORMAL
            }
}
