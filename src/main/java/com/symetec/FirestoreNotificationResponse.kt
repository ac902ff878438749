/*
 * Gson-mapped notification record: each field reads the JSON key named in its SerializedName, and
 * the time key is parsed into createdAt by ApiTimeJsonAdapter rather than by Gson's default
 * handling.
 */
package com.symetec

import com.alnorel.tracker.data.api.adapters.ApiTimeJsonAdapter
import java.time.ZonedDateTime
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

data class FirestoreNotificationResponse(

    @field:SerializedName("id")
    var id: Long,

    @field:SerializedName("content")
    var content: String,

    @field:SerializedName("deviceId")
    var deviceId: String,

    @field:SerializedName("time")
    @field:JsonAdapter(ApiTimeJsonAdapter::class)
    var createdAt: ZonedDateTime,

    @field:SerializedName("title")
    var title: String?,

    @field:SerializedName("type")
    var type: NotificationType,
)
