/*
 * Maps the JSON recording-type strings to constants through Gson's SerializedName values.
 */
package com.alnorel.android.core.network.entity.care

import com.google.gson.annotations.SerializedName

enum class RecordType {
    @SerializedName("game")
    GAME,
    @SerializedName("motiondetection")
    MOTION,
    @SerializedName("sounddetection")
    SOUND,
    @SerializedName("premotion")
    PREMOTION,
    /**
     * Gson matches on the annotation value, so this constant's spelling does not affect the JSON.
     */
    @SerializedName("dailydiary")
    DAILY_DAIRY,
    @SerializedName("unknown")
    UNKNOWN
}
