package com.alnorel.android.core.network.entity.cube

import com.symetec.JsonFieldName

/**
 * Every field defaults to null, so a caller sets only the settings it changes. Being private, they
 * are filled only through the constructor.
 */
data class UpdateCubeSettingsModel(
    @JsonFieldName(value = "name")
    private val alnorelName: String? = null,

    @JsonFieldName(value = "initialLaserState")
    private val initialLaserState: Boolean? = null,

    @JsonFieldName(value = "flingsLimitPerHour")
    private val sharedThreatsLimit: Int? = null,

    @JsonFieldName(value = "audio:let-me-hear-my-pet")
    private val inputAudioState: Boolean? = null,

    @JsonFieldName(value = "audio:let-my-pet-hear-me")
    private val outputAudioState: Boolean? = null
)
