/*
 * Gson-mapped Alexa product metadata, including a code challenge and its method; every field is
 * nullable with no default.
 */
package com.alnorel.android.core.network.entity.avs

import com.google.gson.annotations.SerializedName

data class AlexaProductMetadata(
    @SerializedName("prod_id")
    val productId: String?,
    @SerializedName("dsn")
    val dsn: String?,
    @SerializedName("code_challenge")
    val codeChallenge: String?,
    @SerializedName("code_challenge_method")
    val codeChallengeMethod: String?
)
