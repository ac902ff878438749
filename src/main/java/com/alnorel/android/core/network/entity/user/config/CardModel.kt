/*
 * Gson-mapped card from the user config payload. It holds a nullable type tag, a required value
 * with its display content, and optional meta that defaults to null.
 */
package com.alnorel.android.core.network.entity.user.config

import com.google.gson.annotations.SerializedName

data class CardModel(
    @SerializedName("type") val type: Type?,
    @SerializedName("value") val value: Value,
    @SerializedName("meta") val meta: Meta? = null
) {

    /**
     * Each constant is read from its snake_case JSON string; Gson turns an unrecognised string
     * into null, which is why the type field is nullable.
     */
    enum class Type {
        @SerializedName("rating_app") RATING_APP,
        @SerializedName("rating_device") RATING_DEVICE,
        @SerializedName("rating_device_reminder") RATING_DEVICE_REMINDER,
        @SerializedName("nps_feedback") NPS_FEEDBACK,
        @SerializedName("streaming_quality_feedback") STREAMING_QUALITY_FEEDBACK,
        @SerializedName("daily_diary_feedback") DAILY_DIARY_FEEDBACK,
        @SerializedName("attribution") ATTRIBUTION,
    }
}
