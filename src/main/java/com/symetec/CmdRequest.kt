package com.symetec

import com.google.gson.annotations.SerializedName

/**
 * One BLE frame received from the tracker (hex), with the time it came in (Unix millis).
 */
data class CmdRequest(
    @SerializedName("cmd")
    val cmd: String,
    @SerializedName("receivedAt")
    val receivedAt: Long,
)
