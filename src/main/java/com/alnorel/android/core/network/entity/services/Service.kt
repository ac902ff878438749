package com.alnorel.android.core.network.entity.services

import com.symetec.JsonFieldName

/**
 * Header and body are always present; card action, its tracking event and params, and buttons may
 * be null.
 */
data class Service(
        @JsonFieldName("header")
        val header: Header,
        @JsonFieldName("body")
        val body: Body,
        @JsonFieldName("card_action")
        val cardAction: String?,
        @JsonFieldName("card_action_tracking_event")
        val cardActionTrackingEvent: String?,
        @JsonFieldName("card_action_tracking_event_params")
        val cardActionTrackingParams: Map<String, String>?,
        @JsonFieldName("buttons")
        val buttons: List<Button>?
)
