/*
 * Gson model for a JSON reply that holds a nullable ip string.
 */
package com.alnorel.android.petc.api.config

import com.google.gson.annotations.SerializedName

data class PublicIp(
    @SerializedName("ip") val ip: String?
)
