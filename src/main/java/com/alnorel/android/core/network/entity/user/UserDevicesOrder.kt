package com.alnorel.android.core.network.entity.user

import com.symetec.JsonFieldName

/**
 * Carries the device id list under the "alnorel_ids" JSON key.
 */
data class UserDevicesOrder(
    @JsonFieldName("alnorel_ids")
    val alnorelIds: List<Long>
)
