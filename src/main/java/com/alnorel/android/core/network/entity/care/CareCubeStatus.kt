package com.alnorel.android.core.network.entity.care

import com.symetec.JsonFieldName

/**
 * When this status is missing, CareData.isCareAvailable reports false.
 */
data class CareCubeStatus(
    @JsonFieldName("care_available")
    val isCareAvailable: Boolean
)
