package com.alnorel.android.core.network.entity.user

import com.google.gson.annotations.SerializedName

/**
 * Carries the device id list under the "alnorel_ids" JSON key.
 */
data class UserDevicesOrder(
    @SerializedName("alnorel_ids")
    val alnorelIds: List<Long>
)
