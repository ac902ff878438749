/*
 * Gson model of a tracker firmware update: the download link, the software version, and whether
 * the update is mandatory.
 */
package com.alnorel.android.core.network.entity.superapp

import com.google.gson.annotations.SerializedName

data class TrackerFirmwareUpdateData(
    @SerializedName("link")
    val downloadLink: String,
    @SerializedName("softVer")
    val softwareVersion: String,
    @SerializedName("mandatory")
    val mandatory: Boolean
)
