/*
 * Holds a header's logo and title with an optional badge and icon, all read from JSON by Gson.
 */
package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

data class Header(
    @SerializedName("logo")
    val logo: String,

    @SerializedName("title")
    val title: String,

    @SerializedName("badge")
    val badge: Badge? = null,

    @SerializedName("icon")
    val icon: String? = null
)
