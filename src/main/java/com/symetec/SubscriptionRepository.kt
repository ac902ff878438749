package com.symetec

import com.alnorel.tracker.domain.model.Subscription

/**
 * Reads a tracker's subscription from the backend. A success may hold null when the device has no
 * subscription.
 */
interface SubscriptionRepository {
    suspend fun getSubscription(id: String): Result<Subscription?>
}
