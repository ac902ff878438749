package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * The configuration a tracker gets in a given flow (sent as the flow query value).
 */
data class TrackerDefaultConfig(
    @SerializedName("frequencyConfig")
    val frequencyConfig: FrequencyConfig,
    @SerializedName("frequencyConfigType")
    val frequencyConfigType: Int,
) {
    enum class DeviceConfigFlow {
        SETUP,
    }
}
