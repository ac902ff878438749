/*
 * BLE write command with code 23 that either leaves or sets the same-place Wi-Fi count. The
 * payload starts with the Config kind byte, Set adds the threshold and count, and the reply is
 * parsed into a SamePlaceWifiCount.
 */
package com.symetec

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

data class SamePlaceWifiCountCommand(
    private val config: Config,
    private val timeout: Duration = 3.toDuration(DurationUnit.SECONDS),
) : BleWriteCommand<SamePlaceWifiCount>() {

    sealed interface Config {
        val kind: Int

        object Unchanged : Config {
            override val kind = 0x00
        }

        data class Set(
            val samePlaceWifiCount: SamePlaceWifiCount,
        ) : Config {
            override val kind = 0x01
        }
    }

    override val commandCode = 23
    override val responseTimeout = timeout
    override val payloadLength = if (config == Config.Unchanged) 1 else 4

    /**
     * For Set with threshold 5 and count 3, writes 0x01 at offset retries, 5 at retries + 1 and 3
     * at retries + 2; Unchanged writes only 0x00.
     */
    override fun writePayload(data: MutableData) {
        data.setValue(config.kind, Data.FORMAT_UINT8, retries)
        if (config != Config.Unchanged) {
            val set = config as Config.Set
            data.setValue(set.samePlaceWifiCount.samePlaceThreshold, Data.FORMAT_UINT8, retries + 1)
            data.setValue(set.samePlaceWifiCount.count, Data.FORMAT_UINT8, retries + 2)
        }
    }

    /**
     * Reads count as an unsigned byte at retries and the threshold as an unsigned 16-bit value
     * right after it; requireNotNull throws if either read returns null.
     */
    override fun parseResponse(data: Data): SamePlaceWifiCount = with(data) {
        var count: Int?
        var samePlaceThreshold: Int?

        count = getIntValue(Data.FORMAT_UINT8, retries)
        samePlaceThreshold = getIntValue(Data.FORMAT_UINT16, retries + 1)

        SamePlaceWifiCount(requireNotNull(count), requireNotNull(samePlaceThreshold))
    }
}
