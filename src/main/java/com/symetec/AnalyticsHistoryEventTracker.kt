package com.symetec

/**
 * Sends the history events through the app's [AnalyticsTracker].
 */
class AnalyticsHistoryEventTracker(
    private val analyticsTracker: AnalyticsTracker,
) : HistoryEventTracker {
    override fun trackDateRangeChanged() {
        analyticsTracker.track(
            event = "History date range changed",
            parameters = emptyMap()
        )
    }
}
