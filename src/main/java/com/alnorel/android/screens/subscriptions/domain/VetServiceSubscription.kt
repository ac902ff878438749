/*
 * One subscription; only its type is readable outside, id and status stay private.
 */
package com.alnorel.android.screens.subscriptions.domain

data class VetServiceSubscription(
    private val id: Long,
    val type: VetServiceSubscriptionType,
    private val status: Int
)
