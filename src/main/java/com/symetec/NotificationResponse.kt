package com.symetec

import com.alnorel.tracker.data.api.adapters.ApiDateTimeJsonAdapter
import java.time.ZonedDateTime

/**
 * Only petId, title and status may be null; every other field must be present in each
 * notification.
 */
data class NotificationResponse(
    @p69("gmtCreate")
    @z75(ApiDateTimeJsonAdapter::class)
    val createdAt: ZonedDateTime,
    @p69("id")
    val id: Long,
    @p69("petId")
    val petId: Long?,
    @p69("deviceId")
    val deviceId: String,
    @p69("title")
    val title: String?,
    @p69("content")
    val content: String,
    @p69("status")
    val status: String?,
    @p69("type")
    val type: NotificationType,
    @p69("subtype")
    val subtype: Int
)
