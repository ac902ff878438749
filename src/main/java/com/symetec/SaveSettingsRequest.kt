package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * A null field is left out of the JSON, so the backend keeps its current value.
 */
data class SaveSettingsRequest(
    @SerializedName("frequencyConfigType")
    val frequencyConfigType: Int? = null,
    @SerializedName("liveLocationDurationType")
    val lostModeDurationType: Int? = null,
    @SerializedName("measurementUnitsType")
    val measurementUnitsType: Int? = null,
)
