package com.alnorel.android.core.network.entity.user.config

import com.symetec.JsonFieldName

/**
 * Only value is required; type may be absent and meta defaults to null, so a card can be built
 * without either.
 */
data class CardModel(
    @JsonFieldName("type") val type: Type?,
    @JsonFieldName("value") val value: Value,
    @JsonFieldName("meta") val meta: Meta? = null
) {

    /**
     * The JSON names come from the annotations, so renaming a constant leaves the wire format
     * unchanged.
     */
    enum class Type {
        @JsonFieldName("rating_app") RATING_APP,
        @JsonFieldName("rating_device") RATING_DEVICE,
        @JsonFieldName("rating_device_reminder") RATING_DEVICE_REMINDER,
        @JsonFieldName("nps_feedback") NPS_FEEDBACK,
        @JsonFieldName("streaming_quality_feedback") STREAMING_QUALITY_FEEDBACK,
        @JsonFieldName("daily_diary_feedback") DAILY_DIARY_FEEDBACK,
        @JsonFieldName("attribution") ATTRIBUTION,
    }
}
