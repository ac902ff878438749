/*
 * Gson model of one notification from the API; gmtCreate is parsed into a ZonedDateTime by
 * ApiDateTimeJsonAdapter.
 */
package com.symetec

import com.alnorel.tracker.data.api.adapters.ApiDateTimeJsonAdapter
import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

/**
 * Gson fills fields reflectively, so non-null fields such as deviceId or content can still be null
 * if the JSON omits them.
 */
data class NotificationResponse(
    @SerializedName("gmtCreate")
    @JsonAdapter(ApiDateTimeJsonAdapter::class)
    val createdAt: ZonedDateTime,
    @SerializedName("id")
    val id: Long,
    @SerializedName("petId")
    val petId: Long?,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("content")
    val content: String,
    @SerializedName("status")
    val status: String?,
    @SerializedName("type")
    val type: NotificationType,
    @SerializedName("subtype")
    val subtype: Int
)
