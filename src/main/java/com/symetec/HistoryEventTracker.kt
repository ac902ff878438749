package com.symetec

/**
 * The analytics events of the history screen.
 */
interface HistoryEventTracker {
    /** The user picked a range older than the subscription keeps. */
    fun trackDateRangeChanged()
}
