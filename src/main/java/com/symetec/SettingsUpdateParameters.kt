/*
 * Bundles three optional settings values, each null when omitted.
 */
package com.symetec

public data class SettingsUpdateParameters(
    val frequencyConfigType: FrequencyConfigType? = null,
    val liveDurationType: LiveDurationType? = null,
    val measurementUnitType: MeasurementUnit? = null,
)
