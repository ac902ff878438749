/*
 * Describes a JSON-parsed button with a title, an action, an optional tracking event and an
 * optional animation; the nested enums give its role and its visual effect.
 */
package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

data class Button(
    @SerializedName("title")
    val title: String,

    @SerializedName("type")
    val type: Type,

    @SerializedName("action")
    val action: String,

    @SerializedName("tracking_event")
    val trackingEvent: String?,

    @SerializedName("animate")
    val animation: Animation?
) {
    /**
     * The JSON values primary and secondary map to these constants.
     */
    enum class Type {
        @SerializedName("primary")
        PRIMARY,

        @SerializedName("secondary")
        SECONDARY
    }

    enum class Animation {
        @SerializedName("shimmer")
        SHIMMER
    }
}
