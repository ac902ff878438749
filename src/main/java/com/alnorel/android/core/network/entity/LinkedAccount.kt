/*
 * Gson-mapped pair of a linked account type and its access token, keyed type and access_token.
 */
package com.alnorel.android.core.network.entity

import com.google.gson.annotations.SerializedName

data class LinkedAccount(
    @SerializedName("type") val type: String,
    @SerializedName("access_token") val accessToken: String
)
