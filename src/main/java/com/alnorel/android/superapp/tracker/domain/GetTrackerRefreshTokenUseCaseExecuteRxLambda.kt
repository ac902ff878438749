/*
 * Adapts GetTrackerRefreshTokenUseCase to a suspend function type that takes a CoroutineScope; p1
 * is ignored and execute is called directly.
 */
package com.alnorel.android.superapp.tracker.domain

import kotlinx.coroutines.CoroutineScope

private class GetTrackerRefreshTokenUseCaseExecuteRxLambda(
    private val useCase: GetTrackerRefreshTokenUseCase
) : suspend (CoroutineScope) -> TrackerToken {

    override suspend fun invoke(p1: CoroutineScope): TrackerToken {
        return useCase.execute()
    }
}
