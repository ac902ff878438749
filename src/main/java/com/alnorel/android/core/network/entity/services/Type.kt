package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

/**
 * Serialized values are the lowercase names given in each JsonFieldName annotation.
 */
enum class Type {
    @JsonFieldName("primary")
    PRIMARY,
    @JsonFieldName("danger")
    DANGER,
    @JsonFieldName("info")
    INFO,
    @JsonFieldName("success")
    SUCCESS
}
