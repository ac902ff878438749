package com.symetec

/**
 * Sends a device feature's analytics events through the app's analytics.
 */
interface AnalyticsTracker {
    fun track(event: String, parameters: Map<String, Any>)
}
