/*
 * Maps the JSON ptt flag to isPttEnabled when audio mode settings are parsed.
 */
package com.alnorel.android.core.network.entity.cube

import com.google.gson.annotations.SerializedName

data class AudioModeSettings(
    @field:SerializedName("ptt") val isPttEnabled: Boolean
)
