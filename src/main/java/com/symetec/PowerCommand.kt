package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Turns the tracker's power mode on for [seconds] or off; the tracker answers with its power state, as
 * [BuzzerCommand] does for the buzzer. The code is this build's: nothing in the tree gives the
 * tracker's codes.
 */
data class PowerCommand(private val enable: Boolean, private val seconds: Int) : BleWriteCommand<BuzzerResponse>() {
    override val commandCode = 0x03
    override val payloadLength = 3

    override fun writePayload(mutableData: MutableData) {
        require(seconds in 1..maxLength) { invalidDataMessage() }
        // 17 is the unsigned 8-bit value format, 18 the unsigned 16-bit one
        mutableData.setValue(enable.toByte(), 17, retries)
        mutableData.setValue(seconds, 18, retries + 1)
    }

    override fun parseResponse(data: Data): BuzzerResponse {
        val enabled = data.getByte(3)?.toBoolean()
        val seconds = data.getIntValue(18, 4)
        require(enabled != null && seconds != null) { invalidDataMessage() }
        return BuzzerResponse(enabled = enabled, seconds = seconds)
    }
}
