package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Only isActive is required; either URL may be absent.
 */
data class CareBundle(
    @JsonFieldName("active")
    val isActive: Boolean,

    @JsonFieldName("renew_url")
    val renewUrl: String?,

    @JsonFieldName("payment_update_url")
    val paymentUpdateUrl: String?
)
