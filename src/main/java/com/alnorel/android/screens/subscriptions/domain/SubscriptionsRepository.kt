/*
 * Domain contract for loading subscriptions; it suspends, so callers need a coroutine.
 */
package com.alnorel.android.screens.subscriptions.domain

interface SubscriptionsRepository {

    suspend fun getSubscriptions(): Subscriptions
}
