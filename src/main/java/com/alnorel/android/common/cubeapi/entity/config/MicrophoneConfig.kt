package com.alnorel.android.common.cubeapi.entity.config

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The "gain" field stays a raw string, so "1.5" reads as 1 and "abc" as 0.
 */
@Parcelize
data class MicrophoneConfig(

        @field:SerializedName("gain")
        val sensitivity: String?

) : Parcelable {

    // Parsed sensitivity clamped to 0..1, 0 when missing or not a number
    val microphoneSensitivity: Float
        get() = sensitivity?.toFloatOrNull()?.coerceIn(
                0f,
                1f
        ) ?: 0f
}
