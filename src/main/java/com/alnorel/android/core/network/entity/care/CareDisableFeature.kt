package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Only streaming is mapped, and hasUnpaidCareData checks for it.
 */
enum class CareDisableFeature {
    @JsonFieldName("streaming")
    STREAMING,
}
