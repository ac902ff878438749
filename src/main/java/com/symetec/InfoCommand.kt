/*
 * A BLE write command with code 0x12 whose one-byte payload carries the action code. Its response
 * is decoded field by field into a BindResult, with every offset counted from retries.
 */
package com.symetec

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

data class InfoCommand(
    private val action: Action,
    private val timeout: Duration = 3.seconds,
) : BleWriteCommand<BindResult>() {
    enum class Action(val code: Int) {
        INFO(0), ACTIVATE(1), BIND(2), UNBIND(3);
    }

    override val commandCode = 0x12
    override val payloadLength = 1
    /**
     * Defaults to 3 seconds unless another timeout is passed in.
     */
    override val responseTimeout = timeout

    override fun writePayload(data: MutableData) {
        data.setValue(action.code, 0x11, retries)
    }

    override fun parseResponse(data: Data): BindResult {
        // With retries 0, status starts at byte 0, the two flags sit at bytes 4 and 5, version
        // starts at 6, bindCode takes bytes 9 to 28 and activateCode bytes 29 to 43.
        val status = data.getLongValue(20, retries)
        val supportBinding = data.getByte(retries + 4)?.toBoolean()
        val bound = data.getByte(retries + 5)?.toBoolean()
        val version = data.getIntValue(35, retries + 6)
        val bindCode = data.value?.copyOfRange(retries + 9, retries + 29)?.decodeString()
        val activateCode = data.value?.copyOfRange(retries + 29, retries + 44)?.decodeString()
        // If any field fails to read, no partial result is built and the command throws.
        if (status == null
            || supportBinding == null
            || bound == null
            || version == null
            || bindCode == null
            || activateCode == null) {
            throw IllegalArgumentException(invalidDataMessage())
        }
        return BindResult(status, supportBinding, bound, version, bindCode, activateCode)
    }
}
