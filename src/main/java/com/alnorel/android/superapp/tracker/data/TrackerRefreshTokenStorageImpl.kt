/*
 * Persists the tracker refresh token in TokenRepository's TRACKER_REFRESH slot as its raw string,
 * and decodes it again with TrackerTokenMapper on each load.
 */
package com.alnorel.android.superapp.tracker.data

import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.superapp.tracker.domain.TrackerRefreshTokenStorage
import com.alnorel.android.superapp.tracker.domain.TrackerToken

internal class TrackerRefreshTokenStorageImpl(
    private val trackerTokenMapper: TrackerTokenMapper,
    private val tokenRepository: TokenRepository
) : TrackerRefreshTokenStorage {

    override fun saveToken(token: TrackerToken?) {
        // A null token passes null to setToken, which happens when the use case saves a fetch that
        // returned null.
        tokenRepository.setToken(TokenRepository.Type.TRACKER_REFRESH, token?.raw)
    }

    override fun load(): TrackerToken? {
        val rawToken = tokenRepository.getToken(TokenRepository.Type.TRACKER_REFRESH)
        return trackerTokenMapper.decodeToken(rawToken)
    }
}
