package com.alnorel.android.core.analytics

import com.symetec.AnalyticsClient

/**
 * Sends the event name and the property map as it stands at call time.
 */
fun AnalyticsClient.trackEvent(mixpanelEvent: MixpanelEvent) {
    track(mixpanelEvent.eventName, mixpanelEvent.properties)
}
