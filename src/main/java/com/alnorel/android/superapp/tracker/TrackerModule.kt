/*
 * Provides factory methods that wire the tracker token classes together. Each method receives its
 * dependencies as parameters. A caller therefore builds the TrackerTokenMapper first, then passes
 * it to both the refresh token storage and the token repository, and then combines those two in
 * GetTrackerRefreshTokenUseCase.
 */
package com.alnorel.android.superapp.tracker

import com.google.gson.Gson
import com.alnorel.android.core.account.TokenRepository
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.superapp.tracker.data.TrackerRefreshTokenStorageImpl
import com.alnorel.android.superapp.tracker.data.TrackerTokenMapper
import com.alnorel.android.superapp.tracker.data.TrackerTokenRepositoryImpl
import com.alnorel.android.superapp.tracker.domain.GetTrackerRefreshTokenUseCase
import com.alnorel.android.superapp.tracker.domain.TrackerRefreshTokenStorage
import com.alnorel.android.superapp.tracker.domain.TrackerTokenRepository

class TrackerModule {

    /**
     * Wraps the given Gson in the mapper used for tracker tokens.
     */
    fun provideTrackerTokenMapper(gson: Gson): TrackerTokenMapper {
        return TrackerTokenMapper(gson)
    }

    /**
     * The storage pairs the token mapper with the account-level TokenRepository.
     */
    fun provideTrackerRefreshTokenStorage(
        trackerTokenMapper: TrackerTokenMapper,
        tokenRepository: TokenRepository,
    ): TrackerRefreshTokenStorage {
        return TrackerRefreshTokenStorageImpl(
            trackerTokenMapper = trackerTokenMapper,
            tokenRepository = tokenRepository
        )
    }

    fun provideTrackerTokenRepository(
        api: NewPrivateApi,
        mapper: TrackerTokenMapper,
    ): TrackerTokenRepository {
        // The repository pairs the private network API with the same kind of mapper that the
        // storage receives.
        return TrackerTokenRepositoryImpl(
            newPrivateApi = api,
            trackerTokenMapper = mapper
        )
    }

    fun provideRefreshTokenUseCase(
        trackerTokenRepository: TrackerTokenRepository,
        tokenStorage: TrackerRefreshTokenStorage
    ): GetTrackerRefreshTokenUseCase {
        // The use case receives both the repository and the storage, so both must be built before
        // it.
        return GetTrackerRefreshTokenUseCase(
            trackerTokenRepository = trackerTokenRepository,
            trackerRefreshTokenStorage = tokenStorage
        )
    }
}
