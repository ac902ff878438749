/*
 * Wraps the single JSON flag saying whether care is available.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

data class CareCubeStatus(
    @SerializedName("care_available")
    val isCareAvailable: Boolean
)
