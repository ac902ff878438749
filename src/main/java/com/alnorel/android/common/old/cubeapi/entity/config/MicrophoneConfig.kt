/*
 * Parcelable microphone settings read from the JSON field "gain", with a float view clamped to the
 * range 0 to 1.
 */
package com.alnorel.android.common.old.cubeapi.entity.config

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MicrophoneConfig(
    // "0" - "1" range
    @SerializedName("gain")
    val sensitivity: String?
) : Parcelable {

    /**
     * Null or unparsable text gives 0, and "1.5" is clamped to 1.
     */
    val sensitivityFloat: Float
        get() = sensitivity?.toFloatOrNull()?.coerceIn(0F, 1F) ?: 0F

}
