/*
 * Fetches one subscription through the tracker service and logs any failure. On success it maps
 * the response's subscription to the domain model, or yields null when the response carries none.
 * Failures are returned unchanged.
 */
package com.symetec

import com.alnorel.tracker.data.api.model.toSubscription
import com.alnorel.tracker.data.api.service.TrackerService
import com.alnorel.tracker.domain.model.Subscription

class DefaultSubscriptionRepository(
    private val trackerService: TrackerService
) : SubscriptionRepository {
    override suspend fun getSubscription(id: String): Result<Subscription?> {
        val response = safeApiCall { trackerService.getSubscription(id) }
            .onFailure {
                PlottLogger.errorLazy("DefaultSubscriptionRepository", it) { "Cannot get subscription details!" }
            }
        return when {
            response.isSuccess -> {
                // A successful call whose subscription is null stays a success holding null, not a
                // failure.
                Result.success(response.getOrThrow()
                    .subscription?.toSubscription())
            }
            else -> {
                Result.failure(response.exceptionOrNull()!!)
            }
        }
    }
}
