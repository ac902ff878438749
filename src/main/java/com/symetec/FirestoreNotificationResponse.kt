package com.symetec

import com.alnorel.tracker.data.api.adapters.ApiTimeJsonAdapter
import java.time.ZonedDateTime

/**
 * Serialized keys come from the annotations, not the property names; for example createdAt is read
 * from "time".
 */
data class FirestoreNotificationResponse(

    @field:SerializedField("id")
    var id: Long,

    @field:SerializedField("content")
    var content: String,

    @field:SerializedField("deviceId")
    var deviceId: String,

    @field:SerializedField("time")
    @field:UseJsonAdapter(ApiTimeJsonAdapter::class)
    var createdAt: ZonedDateTime,

    @field:SerializedField("title")
    var title: String?,

    @field:SerializedField("type")
    var type: NotificationType,
)
