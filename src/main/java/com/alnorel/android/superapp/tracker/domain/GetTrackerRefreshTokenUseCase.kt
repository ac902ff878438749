/*
 * Returns a usable refresh token: the stored one is reused unless it is missing or expiring,
 * otherwise a new one is fetched and saved.
 */
package com.alnorel.android.superapp.tracker.domain

class GetTrackerRefreshTokenUseCase(
    private val trackerTokenRepository: TrackerTokenRepository,
    private val trackerRefreshTokenStorage: TrackerRefreshTokenStorage
) {
    suspend fun execute(): TrackerToken {
        var token = trackerRefreshTokenStorage.load()
        if (token == null || token.isExpired) {
            token = trackerTokenRepository.getNewToken()
            trackerRefreshTokenStorage.saveToken(token)
        }
        // Throws only when the fresh fetch also yielded null.
        return token ?: throw InvalidTrackerTokenError()
    }
}
