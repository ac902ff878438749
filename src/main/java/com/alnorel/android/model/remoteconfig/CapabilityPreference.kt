/*
 * Gson-filled rule from remote config that pairs a list of capabilities with a filter kind and its
 * values. The raw strings stay private, and the accessors turn them into enums, with fallbacks for
 * missing or unknown text.
 */
package com.alnorel.android.model.remoteconfig

import com.google.gson.annotations.SerializedName
import com.alnorel.android.screens.newsetup.DeviceType

class CapabilityPreference {

    @SerializedName("capabilities")
    private var capabilities: List<String>? = null

    fun capabilities(): List<Capability> {
        // Unknown names are dropped and null gives an empty list, so ["enet", "foo"] yields
        // [ENET].
        return capabilities?.mapNotNull { serialName ->
            Capability.entries.find { it.serialName == serialName }
        } ?: emptyList()
    }

    @SerializedName("filterType")
    private var filterType: String? = null

    /**
     * A missing or unrecognised filterType falls back to UNDEFINED and does not throw.
     */
    fun filterType(): FilterType = FilterType.entries.find { it.serialName == filterType }
        ?: FilterType.UNDEFINED

    /**
     * The default is empty, but an explicit null in the JSON can still leave this null.
     */
    @SerializedName("valueSet")
    var valueSet: List<String>? = emptyList()

    companion object {
        const val WILDCARD = "*"
        val ALNOREL_PLAY_2 = DeviceType.AlnorelPlay2.apiName
        val ALNOREL_BITES_2 = DeviceType.AlnorelBites2.apiName
        val ALNOREL_CAM = DeviceType.AlnorelCam.apiName
    }
}
