/*
 * Pairs a description text with an optional image reference parsed from JSON.
 */
package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

data class Body(
    @SerializedName("description")
    val description: String,

    @SerializedName("img")
    val img: String? = null
)
