/*
 * Gson model of one vet service subscription. The type stays a raw string so that unknown values
 * can be dropped during mapping.
 */
package com.alnorel.android.screens.subscriptions.data

import com.google.gson.annotations.SerializedName

internal data class VetServiceSubscriptionDto(
    @SerializedName("id")
    val id: Long,
    @SerializedName("type")
    val type: String,
    @SerializedName("status")
    val status: Int
)
