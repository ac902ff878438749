package com.alnorel.android.core.network.entity.superapp

import com.symetec.JsonFieldName

/**
 * The serialized key is "soft_ver", not the "softVer" key of the firmware update data.
 */
data class UpdateTrackerSoftwareVersionRequest(
    @JsonFieldName("soft_ver")
    val softwareVersion: String
)
