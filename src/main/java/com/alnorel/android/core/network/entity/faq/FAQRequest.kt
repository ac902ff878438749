package com.alnorel.android.core.network.entity.faq

import com.symetec.JsonFieldName

/**
 * Only deviceType may be null; code is a non-null Int.
 */
data class FAQRequest(
    @JsonFieldName(value = "code")
    val code: Int,

    @JsonFieldName(value = "device_type")
    val deviceType: String?
)
