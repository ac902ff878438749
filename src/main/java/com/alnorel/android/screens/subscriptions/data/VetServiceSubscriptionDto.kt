package com.alnorel.android.screens.subscriptions.data

import com.symetec.JsonFieldName

/**
 * type stays a raw string; SubscriptionsMapper drops values it does not recognise.
 */
internal data class VetServiceSubscriptionDto(
    @JsonFieldName("id")
    val id: Long,
    @JsonFieldName("type")
    val type: String,
    @JsonFieldName("status")
    val status: Int
)
