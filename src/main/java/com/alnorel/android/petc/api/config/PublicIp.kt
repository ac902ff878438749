package com.alnorel.android.petc.api.config

import com.symetec.JsonFieldName

/**
 * ip is nullable, so callers must handle a response without it.
 */
data class PublicIp(
    @JsonFieldName("ip") val ip: String?
)
