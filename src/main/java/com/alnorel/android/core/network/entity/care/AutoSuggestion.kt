/*
 * Carries a show flag and an optional URL for an auto-suggestion, read from JSON.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class AutoSuggestion(
    @SerializedName("show")
    val show: Boolean = false,

    @SerializedName("url")
    val url: String? = null
)
