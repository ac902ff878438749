package com.symetec

class WalkAnalyticsTracker(
    private val analyticsTracker: AnalyticsTracker,
) : WalkAnalytics
{
    override fun trackAllWalksViewed(totalWalks: Int)
    {
        // Event names and parameter keys are sent as literal strings; changing them changes what
        // gets recorded.
        analyticsTracker.track(
            event = "All walks viewed",
            parameters = mapOf(
                "Total Walks" to totalWalks,
                AnalyticsProperty.CHANNEL.key to AnalyticsChannel.APP.value
            )
        )
    }

    override fun trackWalkViewed(sourceId: WalkSource)
    {
        analyticsTracker.track(
            event = "Walk viewed",
            parameters = mapOf(
                AnalyticsProperty.SOURCE_ID.key to sourceId.value,
                AnalyticsProperty.CHANNEL.key to AnalyticsChannel.APP.value
            )
        )
    }

    override fun trackWalkDeleted(sourceId: WalkSource)
    {
        analyticsTracker.track(
            event = "Walk deleted",
            parameters = mapOf(
                AnalyticsProperty.SOURCE_ID.key to sourceId.value,
                AnalyticsProperty.CHANNEL.key to AnalyticsChannel.APP.value
            )
        )
    }
}
