package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Sets how long the tracker stays in lost mode (the frequency config's lostModeDuration, as the
 * backend gives it); the tracker answers with the duration it keeps. The command code is this
 * build's: nothing in the tree gives the tracker's codes.
 */
data class LostModeDurationCommand(private val config: Config) : BleWriteCommand<Int>() {

    sealed interface Config {
        data class SetConfig(val duration: Int) : Config
    }

    override val commandCode = 0x0C
    override val payloadLength = 2

    override fun writePayload(mutableData: MutableData) {
        val set = config as Config.SetConfig
        require(set.duration in 0..maxLength) { invalidDataMessage() }
        mutableData.setValue(set.duration, Data.FORMAT_UINT16_LE, retries)
    }

    override fun parseResponse(data: Data): Int =
        requireNotNull(data.getIntValue(Data.FORMAT_UINT16_LE, retries)) { invalidDataMessage() }
}
