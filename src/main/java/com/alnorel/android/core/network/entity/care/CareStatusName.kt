package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

/**
 * type repeats each @SerializedName string, so the JSON value is available as a plain String.
 */
enum class CareStatusName(val type: String) {
    @SerializedName("trialing") TRIALING("trialing"),
    @SerializedName("active") ACTIVE("active"),
    @SerializedName("past_due") PAST_DUE("past_due"),
    @SerializedName("unpaid") UNPAID("unpaid"),
    @SerializedName("canceled") CANCELED("canceled"),
    @SerializedName("canceling") CANCELING("canceling"),
    @SerializedName("pending") PENDING("pending")
}
