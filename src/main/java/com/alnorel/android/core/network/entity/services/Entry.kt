/*
 * Groups a titled list of services under one entry of the response.
 */
package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

data class Entry(
    @SerializedName("title")
    val title: String,

    @SerializedName("services")
    val services: List<Service>
)
