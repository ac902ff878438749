package com.alnorel.android.core.network.entity.user.config

import com.symetec.JsonFieldName

/**
 * Every field is nullable, so a card may carry any subset of them.
 */
data class Meta(
    @JsonFieldName("alnorel") val alnorelId: Long?,
    @JsonFieldName("device_type") val deviceTypeName: String?,
    @JsonFieldName("url") val url: String?
)
