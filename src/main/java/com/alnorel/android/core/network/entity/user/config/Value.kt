package com.alnorel.android.core.network.entity.user.config

import com.symetec.JsonFieldName

/**
 * Title and actions are required; message is optional.
 */
data class Value(
    @JsonFieldName("title") val title: String,
    @JsonFieldName("message") val message: String?,
    @JsonFieldName("actions") val actions: List<Action>
)
