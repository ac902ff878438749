/*
 * Reports walk-mode events to the analytics tracker: each method sends one named event with its
 * own details plus the app channel property.
 */
package com.symetec

import com.alnorel.android.core.analytics.MixpanelProperty
import com.symetec.WalkSourceType as WalkSource

class WalkAnalyticsTracker(
    private val analyticsTracker: AnalyticsTracker,
) : WalkModeEventTracker
{
    // Sends the walk count under the literal key "Total Walks".
    override fun trackAllWalksViewed(totalWalks: Int)
    {
        analyticsTracker.track(
            event = "All walks viewed",
            parameters = mapOf(
                "Total Walks" to totalWalks,
                MixpanelProperty.CHANNEL.propertyName to AnalyticsChannel.APP.value
            )
        )
    }

    // Sends sourceId.value under the SOURCE_ID property name.
    override fun trackWalkViewed(sourceId: WalkSource)
    {
        analyticsTracker.track(
            event = "Walk viewed",
            parameters = mapOf(
                MixpanelProperty.SOURCE_ID.propertyName to sourceId.value,
                MixpanelProperty.CHANNEL.propertyName to AnalyticsChannel.APP.value
            )
        )
    }

    // Same parameters as trackWalkViewed, under the event "Walk deleted".
    override fun trackWalkDeleted(sourceId: WalkSource)
    {
        analyticsTracker.track(
            event = "Walk deleted",
            parameters = mapOf(
                MixpanelProperty.SOURCE_ID.propertyName to sourceId.value,
                MixpanelProperty.CHANNEL.propertyName to AnalyticsChannel.APP.value
            )
        )
    }

    // Uses the literal key "Screen" instead of a MixpanelProperty, holding the screen's value.
    override fun trackScreen(screen: WalkModeScreen)
    {
        analyticsTracker.track(
            event = "Screen viewed",
            parameters = mapOf(
                "Screen" to screen.value,
                MixpanelProperty.CHANNEL.propertyName to AnalyticsChannel.APP.value
            )
        )
    }
}
