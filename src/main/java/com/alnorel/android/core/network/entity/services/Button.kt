package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

data class Button(
    @JsonFieldName("title")
    val title: String,

    @JsonFieldName("type")
    val type: Type,

    @JsonFieldName("action")
    val action: String,

    @JsonFieldName("tracking_event")
    val trackingEvent: String?,

    @JsonFieldName("animate")
    val animation: Animation?
) {
    /**
     * Each constant maps to its JSON value, and the list helpers select buttons by these
     * constants.
     */
    enum class Type {
        @JsonFieldName("primary")
        PRIMARY,

        @JsonFieldName("secondary")
        SECONDARY
    }

    /**
     * Shimmer is the only listed animation, and the animation field itself may be null.
     */
    enum class Animation {
        @JsonFieldName("shimmer")
        SHIMMER
    }
}
