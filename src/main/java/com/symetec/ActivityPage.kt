package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * One page of a paged list (notifications, walks); pageIndex counts from 0.
 */
data class ActivityPage<T>(
    @SerializedName("items")
    val items: List<T>,
    @SerializedName("page")
    val pageIndex: Int,
    @SerializedName("size")
    val pageSize: Int,
    @SerializedName("total")
    val totalItems: Int,
)
