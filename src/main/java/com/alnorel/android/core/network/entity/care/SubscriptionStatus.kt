/*
 * Maps the status block of a subscription, which Subscription.status points to, and carries the
 * SubscriptionFeatures flags. Only careBundle and the list read from the "disable" key are typed
 * as nullable.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class SubscriptionStatus(

    @SerializedName("name")
    val name: CareStatusName,

    @SerializedName("message")
    val message: String,

    @SerializedName("action")
    val action: String,

    @SerializedName("features")
    val features: SubscriptionFeatures,

    @SerializedName("app_service_status")
    val appServiceStatus: AppServiceStatus,

    @SerializedName("group")
    val group: CareStatusGroup,

    @SerializedName("care_bundle")
    val careBundle: CareBundle?,

    @SerializedName("disable")
    val disableFeatures: List<CareDisableFeature>?
)
