package com.symetec

/**
 * The default configuration the backend gives a tracker for a setup flow: the reporting
 * parameters to write to the tracker and the frequency config type they belong to.
 */
data class DeviceConfig(
    val frequencyConfig: TrackerFrequencyConfig,
    val frequencyConfigType: FrequencyConfigType,
)
