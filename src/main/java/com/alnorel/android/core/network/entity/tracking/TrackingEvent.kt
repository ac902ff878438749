/*
 * Builds the JSON payload for an analytics tracking event: an action name, a category and optional
 * string values, all serialized by Gson. The companion functions turn card model types and action
 * types into that category and action string, and callers pass the results into the constructor.
 */
package com.alnorel.android.core.network.entity.tracking

import com.google.gson.annotations.SerializedName
import com.alnorel.android.core.network.entity.user.config.Action
import com.alnorel.android.core.network.entity.user.config.CardModel

/**
 * The properties are private, so other Kotlin code cannot read them back; Gson still serializes
 * them by reflection.
 */
data class TrackingEvent(
    @SerializedName("action")
    private val actionName: String,
    @SerializedName("category")
    private val category: Category,
    @SerializedName("value")
    private val value: List<String>?
) {
    enum class Category {
        @SerializedName("device_rating")
        DEVICE_RATING,
        @SerializedName("device_rating_reminder")
        DEVICE_RATING_REMINDER,
        @SerializedName("app_rating")
        APP_RATING,
        @SerializedName("nps_feedback")
        NPS_FEEDBACK,
        @SerializedName("streaming_quality_feedback")
        STREAMING_QUALITY_FEEDBACK,
        @SerializedName("daily_diary_feedback")
        DAILY_DIARY_FEEDBACK,
        @SerializedName("user")
        USER,
        @SerializedName("attribution")
        ATTRIBUTION
    }

    companion object {

        /**
         * This when has no else branch, so it compiles only while every CardModel.Type is matched,
         * and a new type needs a branch here. No card type maps to USER, which must be passed in
         * directly.
         */
        fun categoryFromCardModel(cardModelType: CardModel.Type) = when (cardModelType) {
            CardModel.Type.RATING_APP -> Category.APP_RATING
            CardModel.Type.RATING_DEVICE -> Category.DEVICE_RATING
            CardModel.Type.RATING_DEVICE_REMINDER -> Category.DEVICE_RATING_REMINDER
            CardModel.Type.NPS_FEEDBACK -> Category.NPS_FEEDBACK
            CardModel.Type.STREAMING_QUALITY_FEEDBACK -> Category.STREAMING_QUALITY_FEEDBACK
            CardModel.Type.DAILY_DIARY_FEEDBACK -> Category.DAILY_DIARY_FEEDBACK
            CardModel.Type.ATTRIBUTION -> Category.ATTRIBUTION
        }

        /**
         * Maps each action type to its snake_case wire name; for example, SUBMIT_REMIND becomes
         * submit_remind.
         */
        fun actionNameFromActionType(actionType: Action.Type) = when (actionType) {
            Action.Type.CLOSE_CARD -> "close_card"
            Action.Type.DECLINE_CLOSE_CARD -> "decline_close_card"
            Action.Type.DECLINE -> "decline"
            Action.Type.SUBMIT_REMIND -> "submit_remind"
            Action.Type.SUBMIT -> "submit"
            Action.Type.SUBMIT_FEEDBACK -> "submit_feedback"
            Action.Type.DECLINE_FEEDBACK -> "decline_feedback"
            Action.Type.OPEN_SURVEY -> "open_survey"
        }
    }
}
