/*
 * Request body that sends the tracker's software version under the key soft_ver.
 */
package com.alnorel.android.core.network.entity.superapp

import com.google.gson.annotations.SerializedName

data class UpdateTrackerSoftwareVersionRequest(
    @SerializedName("soft_ver")
    val softwareVersion: String
)
