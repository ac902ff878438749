/*
 * Contract for survey analytics: a device type set ahead of tracking, an NPS submission with score
 * and reasons, and an enum of survey steps.
 */
package com.alnorel.android.core.analytics.survey

import com.alnorel.android.core.analytics.MixpanelEvent

interface SurveyMixpanelEventTracker {

    /**
     * The implementation's eventName mapping needs a matching branch for each constant.
     */
    enum class Event {
        NPS_REQUEST_SHOWN, NPS_SURVEY_SKIPPED,
        AMAZON_RATING_LOVING_IT_RATE, AMAZON_RATING_LOVING_IT_LATER,
        AMAZON_RATING_COULD_BE_BETTER_SEND, AMAZON_RATING_COULD_BE_BETTER_SKIP,
        AMAZON_RATING_CLOSED,
        AMAZON_RATING_REMINDER_RATE, AMAZON_RATING_REMINDER_LATER,
        APP_RATING_REQUEST_SHOWN, APP_RATING_LOVING_IT_RATE, APP_RATING_COULD_BE_BETTER_SEND,
        APP_RATING_SKIPPED
    }

    fun setDeviceType(deviceType: MixpanelEvent.DeviceType)
    fun trackNpsSubmitted(rating: Int, reason: List<String>)
    fun trackSurveyEvent(surveyEvent: Event)
}
