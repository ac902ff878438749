/*
 * Converts the subscriptions DTO into the domain Subscriptions, keeping only the vet service
 * entries. Devices are not mapped. Each entry's subscription becomes a VetServiceSubscription. An
 * unknown type string yields null, and mapNotNull drops that entry. The remote keys live only in
 * toRemoteKey, and fromRemoteKey matches against them.
 */
package com.alnorel.android.screens.subscriptions.data

import com.alnorel.android.screens.subscriptions.domain.Subscriptions
import com.alnorel.android.screens.subscriptions.domain.VetServiceSubscription
import com.alnorel.android.screens.subscriptions.domain.VetServiceSubscriptionType
import com.alnorel.android.screens.subscriptions.domain.VetServiceSubscriptionType.EMERGENCY_FUND
import com.alnorel.android.screens.subscriptions.domain.VetServiceSubscriptionType.ONLINE_VET

internal class SubscriptionsMapper {

    fun toSubscriptions(subscriptionsDto: SubscriptionsDto) = Subscriptions(
        subscriptionsDto.vetServices.mapNotNull { subscriptionDto ->
            subscriptionDto.subscription.toVetServiceSubscription()
        }
    )

    private fun VetServiceSubscriptionDto.toVetServiceSubscription(): VetServiceSubscription? {
        // For example, "online_vet" gives ONLINE_VET, while any unlisted string returns null and
        // the entry is skipped.
        val type = fromRemoteKey(type) ?: return null
        return VetServiceSubscription(id, type, status)
    }

    private fun fromRemoteKey(vetServiceSubscriptionType: String): VetServiceSubscriptionType? {
        return when (vetServiceSubscriptionType) {
            EMERGENCY_FUND.toRemoteKey() -> VetServiceSubscriptionType.EMERGENCY_FUND
            ONLINE_VET.toRemoteKey() -> VetServiceSubscriptionType.ONLINE_VET
            else -> null
        }
    }

    /**
     * This is an exhaustive when expression, so a new enum constant fails to compile here until it
     * gets a key.
     */
    private fun VetServiceSubscriptionType.toRemoteKey() = when (this) {
        EMERGENCY_FUND -> "emergency_fund"
        ONLINE_VET -> "online_vet"
    }
}
