package com.alnorel.android.core.network.entity.requests

import com.symetec.JsonFieldName

/**
 * Single-field body. The key notification_frequency differs from the camelCase property.
 */
data class UpdateNotificationFrequencyRequest(
    @field:JsonFieldName("notification_frequency")
    val notificationFrequency: Int
)
