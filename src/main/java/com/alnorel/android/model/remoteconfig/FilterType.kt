package com.alnorel.android.model.remoteconfig

/**
 * Its serialName values must match the raw filterType strings. UNDEFINED is the fallback.
 */
enum class FilterType(val serialName: String) {

    USER("user"),
    DEVICE_IDENTIFIER("deviceIdentifier"),
    DEVICE_FAMILY("deviceFamily"),
    UNDEFINED("undefined")
}
