package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * The subscription may be null, so callers must handle a holder without one.
 */
data class SubscriptionHolder(
    @JsonFieldName("subscription")
    val subscription: Subscription?
)
