package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * Only careBundle and disableFeatures are nullable. The disable list can be null rather than
 * empty.
 */
data class SubscriptionStatus(

    @JsonFieldName("name")
    val name: CareStatusName,

    @JsonFieldName("message")
    val message: String,

    @JsonFieldName("action")
    val action: String,

    @JsonFieldName("features")
    val features: SubscriptionFeatures,

    @JsonFieldName("app_service_status")
    val appServiceStatus: AppServiceStatus,

    @JsonFieldName("group")
    val group: CareStatusGroup,

    @JsonFieldName("care_bundle")
    val careBundle: CareBundle?,

    @JsonFieldName("disable")
    val disableFeatures: List<CareDisableFeature>?
)
