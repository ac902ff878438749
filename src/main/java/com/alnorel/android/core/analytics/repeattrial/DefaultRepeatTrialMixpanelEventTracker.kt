/*
 * Reports when the repeat-trial call-to-action is shown or tapped. Both methods build a
 * MixpanelEvent with the same channel, platform and CTA id. Only the event name and the caller's
 * source id differ. Each method then hands the event to trackEvent on the injected MixpanelAPI.
 */
package com.alnorel.android.core.analytics.repeattrial

import com.alnorel.android.core.analytics.MixpanelEvent
import com.alnorel.android.core.analytics.MixpanelSourceId
import com.alnorel.android.core.analytics.trackEvent
import com.mixpanel.android.mpmetrics.MixpanelAPI

class DefaultRepeatTrialMixpanelEventTracker(
    private val mixpanelApi: MixpanelAPI
) : RepeatTrialMixpanelEventTracker {

    /**
     * Shared by both methods so shown and tapped events carry identical channel and platform
     * values. It mutates its receiver and returns nothing, so it is called inside apply.
     */
    private fun MixpanelEvent.withCommonEventInfo() {
        withChannel("In-app Promo")
        withPlatform("in-app")
    }

    override fun trackCtaTapped(sourceId: MixpanelSourceId) {
        val event = MixpanelEvent(EVENT_CTA_TAPPED).apply {
            withCommonEventInfo()
            withSourceId(sourceId)
            withCtaId(EventValue.CTA_ID.REPEAT_TRIAL)
        }
        mixpanelApi.trackEvent(event)
    }

    override fun trackCtaShown(sourceId: MixpanelSourceId) {
        val event = MixpanelEvent(EVENT_CTA_SHOWN).apply {
            withCommonEventInfo()
            withSourceId(sourceId)
            withCtaId(EventValue.CTA_ID.REPEAT_TRIAL)
        }
        mixpanelApi.trackEvent(event)
    }
}
