package com.alnorel.android.core.network.entity.cube

import com.symetec.JsonFieldName

/**
 * Maps JSON key "ptt" to isPttEnabled; there is no default value.
 */
data class AudioModeSettings(
    @field:JsonFieldName("ptt") val isPttEnabled: Boolean
)
