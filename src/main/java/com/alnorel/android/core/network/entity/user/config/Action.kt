/*
 * Gson model of a configurable action: a title, an optional Type picked from a fixed set of JSON
 * strings, the Alert it leads to, and optional follow-up alerts plus link, app link or email
 * targets. Action and Alert contain each other, so a config can describe nested chains of alerts
 * and actions.
 */
package com.alnorel.android.core.network.entity.user.config

import com.google.gson.annotations.SerializedName

data class Action(
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: Type?,
    @SerializedName("alert")
    val alert: Alert,
    @SerializedName("alerts")
    val alerts: List<Alert>? = null,
    @SerializedName("link")
    val link: String? = null,
    @SerializedName("app_link")
    val appLink: String? = null,
    @SerializedName("email")
    val email: String? = null
) {
    /**
     * Gson yields null for a type string not listed here.
     */
    enum class Type {
        @SerializedName("close_card")
        CLOSE_CARD,

        @SerializedName("decline_close_card")
        DECLINE_CLOSE_CARD,

        @SerializedName("decline")
        DECLINE,

        @SerializedName("submit_remind")
        SUBMIT_REMIND,

        @SerializedName("submit")
        SUBMIT,

        @SerializedName("submit_feedback")
        SUBMIT_FEEDBACK,

        @SerializedName("decline_feedback")
        DECLINE_FEEDBACK,

        @SerializedName("open_survey")
        OPEN_SURVEY
    }
}
