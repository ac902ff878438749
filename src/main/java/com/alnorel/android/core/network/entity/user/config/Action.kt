package com.alnorel.android.core.network.entity.user.config

import com.symetec.JsonFieldName

/**
 * link, appLink and email default to null when not passed. type and alerts may be null, but alert
 * is required.
 */
data class Action(
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("type")
    val type: Type?,
    @JsonFieldName("alert")
    val alert: Alert,
    @JsonFieldName("alerts")
    val alerts: List<Alert>? = null,
    @JsonFieldName("link")
    val link: String? = null,
    @JsonFieldName("app_link")
    val appLink: String? = null,
    @JsonFieldName("email")
    val email: String? = null
) {
    /**
     * Constants bind to the annotated JSON strings, so renaming a constant leaves the wire value
     * unchanged.
     */
    enum class Type {
        @JsonFieldName("close_card")
        CLOSE_CARD,

        @JsonFieldName("decline_close_card")
        DECLINE_CLOSE_CARD,

        @JsonFieldName("decline")
        DECLINE,

        @JsonFieldName("submit_remind")
        SUBMIT_REMIND,

        @JsonFieldName("submit")
        SUBMIT,

        @JsonFieldName("submit_feedback")
        SUBMIT_FEEDBACK,

        @JsonFieldName("decline_feedback")
        DECLINE_FEEDBACK,

        @JsonFieldName("open_survey")
        OPEN_SURVEY
    }
}
