/*
 * Gson model of an alert with plain and optional HTML message text, an optional tooltip, key/value
 * issues read from "issues_map", the actions it offers, and an optional Group tag.
 */
package com.alnorel.android.core.network.entity.user.config

import com.google.gson.annotations.SerializedName

data class Alert(
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String,
    @SerializedName("message_html")
    val messageHtml: String?,
    @SerializedName("tooltip")
    val tooltip: String?,
    @SerializedName("issues_map")
    val issues: List<Issue>?,
    @SerializedName("actions")
    val actions: List<Action>,
    @SerializedName("group")
    val group: Group? = null
) {

    enum class Group {
        @SerializedName("disappointed")
        DISAPPOINTED,

        @SerializedName("could_be_better")
        COULD_BE_BETTER,

        @SerializedName("nicely")
        NICELY
    }

    /**
     * Each entry is a small JSON object with "k" and "v" string fields, kept in JSON order.
     */
    data class Issue(
        @SerializedName("k")
        val key: String,
        @SerializedName("v")
        val value: String
    )
}
