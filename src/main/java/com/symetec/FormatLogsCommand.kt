package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Formats the logs stored on the tracker. No payload; sent without awaiting an answer. The code is
 * this build's: the tracker is a stand-in.
 */
data object FormatLogsCommand : BleWriteCommand<Unit>() {
    override val commandCode = 0x1A
    override val payloadLength = 0

    override fun writePayload(mutableData: MutableData) = Unit

    override fun parseResponse(data: Data) = Unit
}
