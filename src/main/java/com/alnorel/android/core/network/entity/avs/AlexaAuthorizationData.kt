package com.alnorel.android.core.network.entity.avs

import com.symetec.JsonFieldName

/**
 * Property authorizationCode is serialized under the JSON key "code".
 */
data class AlexaAuthorizationData(
    @JsonFieldName("code")
    val authorizationCode: String,
    @JsonFieldName("client_id")
    val clientId: String,
    @JsonFieldName("redirect_uri")
    val redirectUri: String
)
