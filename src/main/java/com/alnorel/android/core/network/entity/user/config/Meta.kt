/*
 * Optional card metadata read by Gson: a numeric id, a device type name and a URL, each nullable.
 */
package com.alnorel.android.core.network.entity.user.config

import com.google.gson.annotations.SerializedName

data class Meta(
    @SerializedName("alnorel") val alnorelId: Long?,
    @SerializedName("device_type") val deviceTypeName: String?,
    @SerializedName("url") val url: String?
)
