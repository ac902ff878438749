package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Tells the tracker that the app starts working with it (sent once connected in operational mode).
 * No payload; sent without awaiting an answer. The code is this build's: the tracker is a stand-in.
 */
data object StartupCommand : BleWriteCommand<Unit>() {
    override val commandCode = 0x10
    override val payloadLength = 0

    override fun writePayload(mutableData: MutableData) = Unit

    override fun parseResponse(data: Data) = Unit
}
