/*
 * Request body sending one integer under the JSON key notification_frequency.
 */
package com.alnorel.android.core.network.entity.requests

import com.google.gson.annotations.SerializedName

data class UpdateNotificationFrequencyRequest(
    @field:SerializedName("notification_frequency")
    val notificationFrequency: Int
)
