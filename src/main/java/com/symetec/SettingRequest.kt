package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Sets one of the tracker's timed modes ([Type]) for [duration] seconds, 0 to stop it; the
 * tracker answers whether the mode runs and for how long. The codes are this build's: nothing in
 * the tree gives the tracker's codes.
 */
data class SettingRequest(private val type: Type, private val duration: Long) : BleWriteCommand<BuzzerResponse>() {
    enum class Type(val code: Int) {
        LIVE_MODE(1),
    }

    override val commandCode = 0x15
    override val payloadLength = 3

    override fun writePayload(mutableData: MutableData) {
        require(duration in 0..maxLength) { invalidDataMessage() }
        // 17 is the unsigned 8-bit value format, 18 the unsigned 16-bit one
        mutableData.setValue(type.code, 17, retries)
        mutableData.setValue(duration.toInt(), 18, retries + 1)
    }

    override fun parseResponse(data: Data): BuzzerResponse {
        val enabled = data.getByte(3)?.toBoolean()
        val seconds = data.getIntValue(18, 4)
        require(enabled != null && seconds != null) { invalidDataMessage() }
        return BuzzerResponse(enabled = enabled, seconds = seconds)
    }
}
