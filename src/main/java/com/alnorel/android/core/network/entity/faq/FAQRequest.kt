/*
 * Holds a numeric code and an optional device type, which Gson serializes as code and device_type.
 */
package com.alnorel.android.core.network.entity.faq

import com.google.gson.annotations.SerializedName

data class FAQRequest(
    @SerializedName(value = "code")
    val code: Int,

    @SerializedName(value = "device_type")
    val deviceType: String?
)
