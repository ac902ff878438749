/*
 * Builds the domain Subscription from the API response, turning raw status codes into
 * SubscriptionStatus values and deriving the first date with history.
 */
package com.alnorel.tracker.data.api.model

import com.symetec.SubscriptionStatus
import com.alnorel.tracker.domain.model.Subscription
import java.time.LocalDate

fun SubscriptionResponse.toSubscription(): Subscription {
    val subscriptionStatus = SubscriptionStatus.fromValue(status)
    // With historyDepthDays 7, the first date is today minus 6 days; a null depth leaves that date
    // null.
    val historyDepthDays = features.historyDepthDays
    // History covers the given number of days, today included.
    val firstAvailableHistoryDate =
        historyDepthDays?.let { LocalDate.now().minusDays(it.toLong() - 1) }
    // A missing efStatus becomes NO_SUBSCRIPTION instead of null.
    val efSubscriptionStatus = efStatus?.let { SubscriptionStatus.fromValue(it) }
        ?: SubscriptionStatus.NO_SUBSCRIPTION
    return Subscription(
        subscriptionStatus,
        id,
        name,
        features.isDeviceSharingEnabled,
        historyDepthDays,
        firstAvailableHistoryDate,
        features.isVetChatEnabled,
        features.hasWorldwideCoverage,
        features.isPremiumServiceEnabled,
        isUpgradable,
        efSubscriptionStatus
    )
}
