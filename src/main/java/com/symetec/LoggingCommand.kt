/*
 * BLE write command with code 0x19 and a one-byte payload carrying the enable flag; the reply's
 * byte is read back as a boolean into LoggingResponse.
 */
package com.symetec

import androidx.compose.runtime.internal.StabilityInferred
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

@StabilityInferred(parameters = 1)
class LoggingCommand(
    private val enable: Boolean
) : BleWriteCommand<LoggingResponse>() {

    private val COMMAND_CODE = 0x19
    private val PAYLOAD_LENGTH = 1

    override val commandCode: Int get() = COMMAND_CODE
    override val payloadLength: Int get() = PAYLOAD_LENGTH

    override fun writePayload(data: MutableData) {
        // 17 is the unsigned 8-bit value format
        data.setValue(enable.toByte(), 17, retries)
    }

    override fun parseResponse(data: Data): LoggingResponse {
        // A reply with no byte at that offset fails here with IllegalArgumentException carrying
        // invalidDataMessage().
        val value = requireNotNull(data.getByte(retries)?.toBoolean()) { invalidDataMessage() }
        return LoggingResponse(value)
    }

    /**
     * Equality looks only at the enable flag, so two commands with the same flag compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoggingCommand) return false
        return enable == other.enable
    }

    override fun hashCode(): Int = enable.hashCode()

    override fun toString(): String = "LoggingCommand(enable=$enable)"
}
