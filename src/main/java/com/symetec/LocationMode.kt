/*
 * Pairs each location mode with its integer API value and a display name.
 */
package com.symetec

enum class LocationMode(
    val apiValue: Int,
    val readableName: String,
) {
    GPS_ONLY(0, "GPS only"),
    WIFI_ONLY(1, "Wi-Fi only"),
    DEFAULT(2, "Wi-Fi with GPS fallback"),
    GPS_WITH_WIFI_FALLBACK(3, "GPS with Wi-Fi fallback"),
    ;

    companion object {
        /**
         * Reverse lookup by API value; anything outside 0 to 3 throws IllegalStateException via
         * error.
         */
        fun fromApiValue(apiValue: Int): LocationMode = when (apiValue) {
            0 -> GPS_ONLY
            1 -> WIFI_ONLY
            2 -> DEFAULT
            3 -> GPS_WITH_WIFI_FALLBACK
            else -> error("Unsupported location mode $apiValue!")
        }
    }
}
