/*
 * Gson model of one service entry: a required header and body, an optional card action with its
 * tracking event name and string parameters, and optional buttons.
 */
package com.alnorel.android.core.network.entity.services

import com.google.gson.annotations.SerializedName

data class Service(
        @SerializedName("header")
        val header: Header,
        @SerializedName("body")
        val body: Body,
        @SerializedName("card_action")
        val cardAction: String?,
        @SerializedName("card_action_tracking_event")
        val cardActionTrackingEvent: String?,
        @SerializedName("card_action_tracking_event_params")
        val cardActionTrackingParams: Map<String, String>?,
        @SerializedName("buttons")
        val buttons: List<Button>?
)
