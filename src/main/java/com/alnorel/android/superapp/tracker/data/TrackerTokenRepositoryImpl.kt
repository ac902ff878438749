/*
 * Fetches a fresh tracker token from NewPrivateApi and decodes it, running both steps inside
 * retryWithBackoff.
 */
package com.alnorel.android.superapp.tracker.data

import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.helpers.retryWithBackoff
import com.alnorel.android.superapp.tracker.domain.TrackerToken
import com.alnorel.android.superapp.tracker.domain.TrackerTokenRepository

internal class TrackerTokenRepositoryImpl(
    private val newPrivateApi: NewPrivateApi,
    private val trackerTokenMapper: TrackerTokenMapper
) : TrackerTokenRepository {

    override suspend fun getNewToken(): TrackerToken? {
        return retryWithBackoff(
            3
        ) {
            // Decoding sits inside the retried block, so a parse exception reaches
            // retryWithBackoff just as a network one does.
            val rawToken = newPrivateApi.getTrackerToken().data.token
            trackerTokenMapper.decodeToken(rawToken)
        }
    }
}
