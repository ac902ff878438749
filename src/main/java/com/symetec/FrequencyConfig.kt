package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * One reporting-frequency preset: the report interval times (seconds), the same-place and Wi-Fi
 * counts and the lost mode duration that are written to the tracker when the preset is chosen.
 */
data class FrequencyConfig(
    @SerializedName("maxInterruptedModeTime")
    val maxInterruptedModeTime: Int,
    @SerializedName("genInterruptedModeTime")
    val genInterruptedModeTime: Int,
    @SerializedName("maxLostModeTime")
    val maxLostModeTime: Int,
    @SerializedName("genLostModeTime")
    val genLostModeTime: Int,
    @SerializedName("maxNormalModeTime")
    val maxNormalModeTime: Int,
    @SerializedName("genNormalModeTime")
    val genNormalModeTime: Int,
    @SerializedName("maxMotionSleepModeTime")
    val maxMotionSleepModeTime: Int,
    @SerializedName("enableStandbyMode")
    val enableStandbyMode: Boolean,
    @SerializedName("sameAsPlaceCount")
    val sameAsPlaceCount: Int,
    @SerializedName("wifiCount")
    val wifiCount: Int,
    @SerializedName("lostModeDuration")
    val lostModeDuration: Int,
)
