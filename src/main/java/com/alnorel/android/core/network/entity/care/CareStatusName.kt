package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * type repeats each JsonFieldName string, so the JSON value is available as a plain String.
 */
enum class CareStatusName(val type: String) {
    @JsonFieldName("trialing") TRIALING("trialing"),
    @JsonFieldName("active") ACTIVE("active"),
    @JsonFieldName("past_due") PAST_DUE("past_due"),
    @JsonFieldName("unpaid") UNPAID("unpaid"),
    @JsonFieldName("canceled") CANCELED("canceled"),
    @JsonFieldName("canceling") CANCELING("canceling"),
    @JsonFieldName("pending") PENDING("pending")
}
