/*
 * Gson body of the subscriptions response, with device care data and vet service entries read from
 * their serialized keys.
 */
package com.alnorel.android.screens.subscriptions.data

import com.google.gson.annotations.SerializedName
import com.alnorel.android.core.network.entity.care.CareData

internal data class SubscriptionsDto(
    @SerializedName("devices")
    val devices: List<CareData>,
    @SerializedName("vet_services")
    val vetServices: List<VetServiceDto>
)
