/*
 * Declares suspending calls that send a tracking event or survey results, returning nothing to the
 * caller.
 */
package com.alnorel.android.repositories

import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent

interface SurveyResultsRepository {

    suspend fun sendTrackingEvent(
        trackingEvent: TrackingEvent,
    )

    suspend fun sendSurveyResults(
        data: SurveyResults,
    )
}
