package com.alnorel.android.superapp.tracker.domain

import com.symetec.qo1

private class GetTrackerRefreshTokenUseCaseExecuteRxLambda(
    private val useCase: GetTrackerRefreshTokenUseCase
) : suspend (qo1) -> TrackerToken {

    /**
     * p1 is ignored. Every call runs execute again.
     */
    override suspend fun invoke(p1: qo1): TrackerToken {
        return useCase.execute()
    }
}
