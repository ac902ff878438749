/*
 * Wraps a list of items of type T together with a totalItems count read from JSON.
 */
package com.alnorel.android.core.network.entity.response

import com.google.gson.annotations.SerializedName

data class ListDataResponse<T>(

    @SerializedName("items")
    val items: List<T>,

    @SerializedName("totalItems")
    val totalItems: Int
)
