/*
 * Builds the buzzer command (code 2). The payload is a UINT8 enable flag followed by a UINT16
 * duration in seconds, three bytes in all, and the reply is read back into a BuzzerResponse.
 */
package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

data class BuzzerCommand(private val enable: Boolean, private val seconds: Int) :
    BleWriteCommand<BuzzerResponse>() {
    override val commandCode: Int get() = opCode
    private val opCode = 2

    override fun writePayload(data: MutableData) {
        val range = 1..maxLength
        // Seconds outside 1..maxLength are rejected with IllegalArgumentException before anything
        // is written.
        require(seconds in range) { invalidDataMessage() }
        data.setValue(enable.toByte(), 17, retries)
        data.setValue(seconds, 18, retries + 1)
    }

    override fun parseResponse(data: Data): BuzzerResponse {
        val enable = data.getByte(3)?.toBoolean()
        val seconds1 = data.getIntValue(18, 4)
        // A reply too short to hold byte 3, or the two bytes at offset 4, makes the getters return
        // null and is rejected here.
        require(!(enable == null || seconds1 == null)) { invalidDataMessage() }
        return BuzzerResponse(
            enabled = enable,
            seconds = seconds1
        )
    }

    private val payloadType = 3
    override val payloadLength: Int
        get() = payloadType
}
