package com.alnorel.android.core.network.entity.avs

import com.symetec.JsonFieldName

/**
 * All four fields are nullable, so any of them may be null.
 */
data class AlexaProductMetadata(
    @JsonFieldName("prod_id")
    val productId: String?,
    @JsonFieldName("dsn")
    val dsn: String?,
    @JsonFieldName("code_challenge")
    val codeChallenge: String?,
    @JsonFieldName("code_challenge_method")
    val codeChallengeMethod: String?
)
