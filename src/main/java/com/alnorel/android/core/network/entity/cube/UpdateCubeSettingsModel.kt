/*
 * Holds device settings that Gson serializes under the listed JSON keys, some of which differ from
 * the property names. Every field is private and reachable only through serialization.
 */
package com.alnorel.android.core.network.entity.cube

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a caller can pass only the settings it sets.
 */
data class UpdateCubeSettingsModel(
    @SerializedName(value = "name")
    private val alnorelName: String? = null,

    @SerializedName(value = "initialLaserState")
    private val initialLaserState: Boolean? = null,

    @SerializedName(value = "flingsLimitPerHour")
    private val sharedThreatsLimit: Int? = null,

    @SerializedName(value = "audio:let-me-hear-my-pet")
    private val inputAudioState: Boolean? = null,

    @SerializedName(value = "audio:let-my-pet-hear-me")
    private val outputAudioState: Boolean? = null,

    @SerializedName(value = "enabled")
    private val enabled: Boolean? = null,

    @SerializedName(value = "soundEnabled")
    private val soundEnabled: Boolean? = null,

    @SerializedName(value = "motionEnabled")
    private val motionEnabled: Boolean? = null
)
