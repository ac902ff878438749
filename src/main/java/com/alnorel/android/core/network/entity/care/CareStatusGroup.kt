package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * The JSON uses the lowercase JsonFieldName strings, not the constant names.
 */
enum class CareStatusGroup {
    @JsonFieldName("active") ACTIVE,
    @JsonFieldName("inactive") INACTIVE
}
