package com.alnorel.android.screens.subscriptions.data

import com.symetec.JsonFieldName
import com.alnorel.android.core.network.entity.care.CareData

/**
 * Bound to the JSON fields "devices" and "vet_services".
 */
internal data class SubscriptionsDto(
    @JsonFieldName("devices")
    val devices: List<CareData>,
    @JsonFieldName("vet_services")
    val vetServices: List<VetServiceDto>
)
