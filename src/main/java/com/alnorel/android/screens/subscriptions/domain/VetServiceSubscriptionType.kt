/*
 * Subscription kinds; Subscriptions.hasEmergencyFund looks for EMERGENCY_FUND.
 */
package com.alnorel.android.screens.subscriptions.domain

enum class VetServiceSubscriptionType {
    EMERGENCY_FUND,
    ONLINE_VET
}
