package com.alnorel.android.core.network.entity

import com.symetec.JsonFieldName

/**
 * Code is an Int, so leading zeros are not kept.
 */
data class ConfirmationCode(
    @JsonFieldName("code") val code: Int
)
