package com.alnorel.android.core.network.entity.user.config

import com.symetec.JsonFieldName

/**
 * messageHtml, tooltip and issues are nullable but have no defaults, so callers must pass them
 * explicitly.
 */
data class Alert(
    @JsonFieldName("title")
    val title: String,
    @JsonFieldName("message")
    val message: String,
    @JsonFieldName("message_html")
    val messageHtml: String?,
    @JsonFieldName("tooltip")
    val tooltip: String?,
    @JsonFieldName("issues_map")
    val issues: List<Issue>?,
    @JsonFieldName("actions")
    val actions: List<Action>,
    @JsonFieldName("group")
    val group: Group? = null
) {

    enum class Group {
        @JsonFieldName("disappointed")
        DISAPPOINTED,

        @JsonFieldName("could_be_better")
        COULD_BE_BETTER,

        @JsonFieldName("nicely")
        NICELY
    }

    /**
     * Uses the short JSON keys "k" and "v".
     */
    data class Issue(
        @JsonFieldName("k")
        val key: String,
        @JsonFieldName("v")
        val value: String
    )
}
