package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Reads or sets the tracker's [LocationMode] (by its api value); the tracker answers with the mode
 * it uses. The command code and the kinds are this build's: nothing in the tree gives the tracker's
 * codes.
 */
data class LocationModeCommand(private val config: LocationModeConfig) : BleWriteCommand<LocationMode>() {

    sealed interface LocationModeConfig {
        object GetLocationModeConfig : LocationModeConfig

        data class SetLocationModeConfig(val mode: LocationMode) : LocationModeConfig
    }

    override val commandCode = 0x0E
    override val payloadLength = 2

    override fun writePayload(mutableData: MutableData) {
        when (config) {
            LocationModeConfig.GetLocationModeConfig -> mutableData.setValue(0, Data.FORMAT_UINT8, retries)
            is LocationModeConfig.SetLocationModeConfig -> {
                mutableData.setValue(1, Data.FORMAT_UINT8, retries)
                mutableData.setValue(config.mode.apiValue, Data.FORMAT_UINT8, retries + 1)
            }
        }
    }

    override fun parseResponse(data: Data): LocationMode =
        LocationMode.fromApiValue(requireNotNull(data.getIntValue(Data.FORMAT_UINT8, retries)) { invalidDataMessage() })
}
