package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * The tracker settings as the backend sends them; the type fields are the numeric values of
 * MeasurementUnit, LiveDurationType and FrequencyConfigType.
 */
data class SettingsResponse(
    @SerializedName("ownerId")
    val ownerId: Long,
    @SerializedName("petId")
    val petId: Long,
    @SerializedName("petName")
    val petName: String,
    @SerializedName("deviceId")
    val deviceId: String,
    @SerializedName("imei")
    val imei: String,
    @SerializedName("measurementUnitsType")
    val measurementUnitsType: Int,
    @SerializedName("liveLocationDurationType")
    val lostModeDurationType: Int,
    @SerializedName("frequencyConfigType")
    val frequencyConfigType: Int,
    @SerializedName("activityGoal")
    val activityGoal: Int?,
    @SerializedName("areNotificationsEnabled")
    val areNotificationsEnabled: Boolean,
    @SerializedName("areFenceEnterNotificationsEnabled")
    val areFenceEnterNotificationsEnabled: Boolean,
    @SerializedName("areFenceExitNotificationsEnabled")
    val areFenceExitNotificationsEnabled: Boolean,
    @SerializedName("areActivityStreakNotificationsEnabled")
    val areActivityStreakNotificationsEnabled: Boolean,
)
