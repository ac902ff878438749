/*
 * Request body that Gson serializes to the JSON keys provider and audience.
 */
package com.alnorel.android.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class JwtTokenRequest(
    @field:SerializedName("provider")
    val provider: String,

    @field:SerializedName("audience")
    val audience: String
) {
    /**
     * All three presets share provider jwt and differ only in audience.
     */
    companion object {
        val ALNOREL_ACCESS = JwtTokenRequest("jwt", "app_access")
        val ALNOREL_REFRESH = JwtTokenRequest("jwt", "app_refresh")
        val MOESTAR = JwtTokenRequest("jwt", "mstr_refresh")
    }
}
