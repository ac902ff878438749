/*
 * Gson model of the token payload claims, mapping short JSON keys such as d to a list of Device
 * entries.
 */
package com.alnorel.android.superapp.tracker.domain

import com.google.gson.annotations.SerializedName

internal data class Payload(
    @SerializedName("d") private val registeredDevices: List<Device>?,
    @SerializedName("r") private val r: List<String>?,
    @SerializedName("ui") private val userId: Int?,
    @SerializedName("un") private val userName: String?
)
