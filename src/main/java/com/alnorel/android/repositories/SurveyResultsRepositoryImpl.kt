/*
 * Forwards tracking events and survey results directly to NewPrivateApi without any
 * transformation. Any exception from the API call propagates to the calling coroutine.
 */
package com.alnorel.android.repositories

import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.entity.feedback.SurveyResults
import com.alnorel.android.core.network.entity.tracking.TrackingEvent

class SurveyResultsRepositoryImpl(
    private val newPrivateApi: NewPrivateApi,
) : SurveyResultsRepository {

    override suspend fun sendTrackingEvent(trackingEvent: TrackingEvent) {
        newPrivateApi.sendEvent(trackingEvent)
    }

    override suspend fun sendSurveyResults(data: SurveyResults) {
        newPrivateApi.sendSurveyResults(data)
    }
}
