/*
 * Gson model for one entry of the payload's device list, mapped from short JSON keys to nullable
 * Ints.
 */
package com.alnorel.android.superapp.tracker.domain

import com.google.gson.annotations.SerializedName

internal data class Device(
    @SerializedName("di") private val deviceId: Int?,
    @SerializedName("rl") private val relationType: Int?,
    @SerializedName("si") private val subscriptionId: Int?,
    @SerializedName("ss") private val subscriptionStatus: Int?
)
