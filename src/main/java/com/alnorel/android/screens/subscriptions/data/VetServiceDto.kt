package com.alnorel.android.screens.subscriptions.data

import com.google.gson.annotations.SerializedName

/**
 * One entry of "vet_services": the subscription the user holds for that vet service.
 */
internal data class VetServiceDto(
    @SerializedName("subscription")
    val subscription: VetServiceSubscriptionDto
)
