/*
 * Implements SubscriptionsRepository by fetching from the API service and mapping the wrapper's
 * data. Exceptions from the suspend call are not caught here.
 */
package com.alnorel.android.screens.subscriptions.data

import com.alnorel.android.screens.subscriptions.domain.Subscriptions
import com.alnorel.android.screens.subscriptions.domain.SubscriptionsRepository

internal class SubscriptionsRepositoryImpl(
    private val subscriptionsApiService: SubscriptionsApiService,
    private val subscriptionsMapper: SubscriptionsMapper
) : SubscriptionsRepository {

    override suspend fun getSubscriptions(): Subscriptions = subscriptionsMapper.toSubscriptions(
        subscriptionsApiService.getSubscriptions().data
    )
}
