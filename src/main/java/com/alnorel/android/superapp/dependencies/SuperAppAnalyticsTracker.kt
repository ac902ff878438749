/*
 * Implements AnalyticsTracker by logging each event's name and properties through PlottLogger,
 * then passing the same name and map to Mixpanel.
 */
package com.alnorel.android.superapp.dependencies

import androidx.compose.runtime.internal.StabilityInferred

import com.symetec.AnalyticsTracker
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.symetec.PlottLogger

@StabilityInferred(parameters = 0)
class SuperAppAnalyticsTracker(
    private val mixpanelAPI: MixpanelAPI
) : AnalyticsTracker {
    private fun formatEventLog(eventName: String, properties: Map<String, Any>): String {
        return "$eventName : $properties"
    }

    override fun track(eventName: String, properties: Map<String, Any>) {
        // infoLazy takes a lambda, so the log string is built only when the logger calls it.
        PlottLogger.infoLazy(tag = "SupperAppAnalyticsTracker") {
            formatEventLog(eventName, properties)
        }
        mixpanelAPI.trackMap(eventName, properties)
    }
}
