/*
 * Gson-mapped authorization payload; authorizationCode is sent under the JSON key "code".
 */
package com.alnorel.android.core.network.entity.avs

import com.google.gson.annotations.SerializedName

data class AlexaAuthorizationData(
    @SerializedName("code")
    val authorizationCode: String,
    @SerializedName("client_id")
    val clientId: String,
    @SerializedName("redirect_uri")
    val redirectUri: String
)
