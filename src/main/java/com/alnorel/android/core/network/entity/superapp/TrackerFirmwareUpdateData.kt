package com.alnorel.android.core.network.entity.superapp

import com.symetec.JsonFieldName

/**
 * The version key here is "softVer", unlike "soft_ver" in the update request.
 */
data class TrackerFirmwareUpdateData(
    @JsonFieldName("link")
    val downloadLink: String,
    @JsonFieldName("softVer")
    val softwareVersion: String,
    @JsonFieldName("mandatory")
    val mandatory: Boolean
)
