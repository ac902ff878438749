/*
 * Holds a subscription id with the care status name, message and action text for a banner.
 */
package com.alnorel.android.screens.preview.timeline

import com.alnorel.android.core.network.entity.care.CareStatusName

data class SubscriptionBannerData(
    val subscriptionId: Long,
    val careStatusName: CareStatusName,
    val careStatusMessage: String,
    val careStatusAction: String
)
