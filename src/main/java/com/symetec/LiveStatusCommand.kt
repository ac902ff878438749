package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Asks the tracker for its live status ([Action.QUERY_LIVE_STATUS]); the action is the one
 * payload byte. The code is this build's: the tracker is a stand-in.
 */
data class LiveStatusCommand(private val action: Action) : BleWriteCommand<Unit>() {
    enum class Action(val code: Int) {
        QUERY_LIVE_STATUS(0),
    }

    override val commandCode = 0x14
    override val payloadLength = 1

    override fun writePayload(mutableData: MutableData) {
        // 17 is the unsigned 8-bit value format
        mutableData.setValue(action.code, 17, retries)
    }

    override fun parseResponse(data: Data) = Unit
}
