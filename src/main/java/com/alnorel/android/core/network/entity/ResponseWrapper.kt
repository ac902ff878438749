package com.alnorel.android.core.network.entity

import com.symetec.JsonFieldName

/**
 * Envelope for responses whose payload sits under a top-level data key.
 */
data class ResponseWrapper<T>(
    @JsonFieldName("data") val data: T
)
