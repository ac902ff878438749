/*
 * Records NPS and app or store rating survey events. Each event comes from createEvent, which adds
 * a fixed channel and the in-app-flow source id. It also adds a device type once setDeviceType has
 * been called, and events sent before that carry none. trackSurveyEvent maps an enum value to its
 * event name, while trackNpsSubmitted also adds the score and reasons.
 */
package com.alnorel.android.core.analytics.survey

import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.analytics.trackEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI

class DefaultSurveyMixpanelEventTracker(
    private val mixpanelApi: MixpanelAPI
) : SurveyMixpanelEventTracker {

    /**
     * Null until setDeviceType is called; the most recent value then applies to every event built
     * afterwards.
     */
    private var deviceType: MixpanelEvent.DeviceType? = null

    override fun setDeviceType(deviceType: MixpanelEvent.DeviceType) {
        this.deviceType = deviceType
    }

    override fun trackNpsSubmitted(rating: Int, reason: List<String>) {
        val event = createEvent(EVENT_NPS_SUBMITTED).apply {
            // The rating is sent as given, with no range check here.
            withProperty(NPS_SCORE, rating)
            withProperty(NPS_REASON, reason)
        }
        mixpanelApi.trackEvent(event)
    }

    override fun trackSurveyEvent(surveyEvent: SurveyMixpanelEventTracker.Event) {
        val eventName = surveyEvent.eventName()
        val event = createEvent(eventName)
        mixpanelApi.trackEvent(event)
    }

    /**
     * The when covers every enum constant with no else branch, so adding an Event constant stops
     * compilation until it is mapped here.
     */
    private fun SurveyMixpanelEventTracker.Event.eventName(): String {
        return when (this) {
            SurveyMixpanelEventTracker.Event.NPS_REQUEST_SHOWN -> EVENT_NPS_REQUEST_SHOWN
            SurveyMixpanelEventTracker.Event.NPS_SURVEY_SKIPPED -> EVENT_NPS_SURVEY_SKIPPED
            SurveyMixpanelEventTracker.Event.AMAZON_RATING_LOVING_IT_RATE -> EVENT_AMAZON_RATING_LOVING_IT_RATE
            SurveyMixpanelEventTracker.Event.AMAZON_RATING_LOVING_IT_LATER -> EVENT_AMAZON_RATING_LOVING_IT_LATER
            SurveyMixpanelEventTracker.Event.AMAZON_RATING_COULD_BE_BETTER_SEND -> EVENT_AMAZON_RATING_COULD_BE_BETTER_SEND
            SurveyMixpanelEventTracker.Event.AMAZON_RATING_COULD_BE_BETTER_SKIP -> EVENT_AMAZON_RATING_COULD_BE_BETTER_SKIP
            SurveyMixpanelEventTracker.Event.AMAZON_RATING_CLOSED -> EVENT_AMAZON_RATING_CLOSED
            SurveyMixpanelEventTracker.Event.AMAZON_RATING_REMINDER_RATE -> EVENT_AMAZON_RATING_REMINDER_RATE
            SurveyMixpanelEventTracker.Event.AMAZON_RATING_REMINDER_LATER -> EVENT_AMAZON_RATING_REMINDER_LATER
            SurveyMixpanelEventTracker.Event.APP_RATING_REQUEST_SHOWN -> EVENT_APP_RATING_REQUEST_SHOWN
            SurveyMixpanelEventTracker.Event.APP_RATING_LOVING_IT_RATE -> EVENT_APP_RATING_LOVING_IT_RATE
            SurveyMixpanelEventTracker.Event.APP_RATING_COULD_BE_BETTER_SEND -> EVENT_APP_RATING_COULD_BE_BETTER_SEND
            SurveyMixpanelEventTracker.Event.APP_RATING_SKIPPED -> EVENT_APP_RATING_SKIPPED
        }
    }

    private fun createEvent(eventName: String): MixpanelEvent {
        return MixpanelEvent(eventName).apply {
            withChannel(CHANNEL)
            withSourceId(MixpanelSourceId.IN_APP_FLOW)
            // Left out entirely while unset, rather than sent as an empty property.
            deviceType?.let {
                withDeviceType(it)
            }
        }
    }
}
