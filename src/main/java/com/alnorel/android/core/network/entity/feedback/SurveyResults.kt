/*
 * Gson payload for a user's response to a feedback card, carrying the card's kind, an optional
 * numeric answer, chosen feedback keys with free text, and Meta state. The companion maps a
 * CardModel.Type onto the wire Type, and consent is derived from answer at construction.
 */
package com.alnorel.android.core.network.entity.feedback

import com.google.gson.annotations.SerializedName
import com.alnorel.android.core.network.entity.user.config.CardModel

/**
 * alnorel, answer, feedback and meta may all be null; type is the only required field.
 */
data class SurveyResults(
        @SerializedName("type")
        val type: Type,
        @SerializedName("alnorel")
        val alnorel: Long?,
        @SerializedName("answer")
        val answer: Int?,
        @SerializedName("feedback")
        val feedback: Feedback?,
        @SerializedName("meta")
        val meta: Meta?
) {

    /**
     * Computed from answer when the object is constructed, so answer = 0 still gives 1 and only a
     * null answer gives 0.
     */
    @SerializedName("consent")
    val consent: Int = if (answer != null) 1 else 0

    companion object {

        fun typeFromCardModel(type: CardModel.Type): Type {
            // The when is an expression with no else branch and covers every CardModel.Type
            // constant, so a new constant there fails compilation until it is mapped here.
            val result: Type = when (type) {
                CardModel.Type.RATING_APP -> Type.APP_RATING
                CardModel.Type.RATING_DEVICE -> Type.DEVICE_RATING
                CardModel.Type.RATING_DEVICE_REMINDER -> Type.DEVICE_RATING_REMINDER
                CardModel.Type.NPS_FEEDBACK -> Type.NPS_FEEDBACK
                CardModel.Type.STREAMING_QUALITY_FEEDBACK -> Type.STREAMING_QUALITY_FEEDBACK
                CardModel.Type.DAILY_DIARY_FEEDBACK -> Type.DAILY_DIARY_FEEDBACK
                CardModel.Type.ATTRIBUTION -> Type.ATTRIBUTION
            }
            return result
        }

    }

    /**
     * Selected feedback keys, which must be non-null, plus an optional free-text message.
     */
    data class Feedback(
            @SerializedName("keys")
            val keys: List<String>,
            @SerializedName("message")
            val message: String?
    )

    /**
     * Each constant's SerializedName gives its wire string, and typeFromCardModel never returns
     * VET_CHAT.
     */
    enum class Type {
        @SerializedName("nps_feedback")
        NPS_FEEDBACK,

        @SerializedName("streaming_quality_feedback")
        STREAMING_QUALITY_FEEDBACK,

        @SerializedName("daily_diary_feedback")
        DAILY_DIARY_FEEDBACK,

        @SerializedName("vet_chat")
        VET_CHAT,

        @SerializedName("device_rating")
        DEVICE_RATING,

        @SerializedName("app_rating")
        APP_RATING,

        @SerializedName("device_rating_reminder")
        DEVICE_RATING_REMINDER,

        @SerializedName("attribution")
        ATTRIBUTION
    }
}
