/*
 * Wraps the JSON "subscription" object, leaving the field null when the response has none.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class SubscriptionHolder(
    @SerializedName("subscription")
    val subscription: Subscription?
)
