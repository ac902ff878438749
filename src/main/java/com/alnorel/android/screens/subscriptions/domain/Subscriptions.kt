/*
 * Wraps a list of vet-service subscriptions and answers whether any is an emergency fund.
 */
package com.alnorel.android.screens.subscriptions.domain

data class Subscriptions(
    private val vetServiceSubscriptions: List<VetServiceSubscription>
) {
    fun hasEmergencyFund(): Boolean {
        // An empty list yields false.
        return vetServiceSubscriptions.any { it.type == VetServiceSubscriptionType.EMERGENCY_FUND }
    }
}
