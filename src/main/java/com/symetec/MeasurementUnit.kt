package com.symetec

/**
 * The units the tracker screens show distances in; [value] is the number the tracker API stores
 * in the settings (measurementUnitsType).
 */
enum class MeasurementUnit(val value: Int) {
    METRIC(0),
    IMPERIAL(1);

    companion object {
        /** Throws IllegalArgumentException for a value the API does not define. */
        fun fromValue(value: Int): MeasurementUnit =
            requireNotNull(entries.find { it.value == value }) { "Unexpected measurement unit api value=$value" }
    }
}
