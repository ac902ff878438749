/*
 * Sends a MixpanelEvent through the Mixpanel client as its name plus its property map.
 */
package com.alnorel.android.core.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI

fun MixpanelAPI.trackEvent(mixpanelEvent: MixpanelEvent) {
    trackMap(mixpanelEvent.eventName, mixpanelEvent.properties)
}
