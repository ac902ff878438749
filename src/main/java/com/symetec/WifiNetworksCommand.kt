package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Asks the tracker for the wi-fi networks it sees. The tracker answers with one frame per network:
 * six MAC bytes, the signed rssi, then the ssid up to the end byte. The flow of answers ends on
 * the response timeout. The code is this build's: nothing in the tree gives the tracker's.
 */
class WifiNetworksCommand : BleWriteCommand<WifiZoneItem>() {

    override val commandCode: Int = 0x0A

    override val payloadLength: Int = 1

    override fun writePayload(mutableData: MutableData) {
        mutableData.setValue(0, Data.FORMAT_UINT8, retries)
    }

    override fun parseResponse(data: Data): WifiZoneItem {
        val bytes = requireNotNull(data.value) { invalidDataMessage() }
        // The last byte is the frame's end byte.
        require(bytes.size > retries + 7) { invalidDataMessage() }
        val macAddressData = bytes.copyOfRange(retries, retries + 6)
        val rssi = requireNotNull(data.getIntValue(Data.FORMAT_SINT8, retries + 6)) { invalidDataMessage() }
        val ssid = bytes.copyOfRange(retries + 7, bytes.size - 1).decodeString()
        return WifiZoneItem(
            macAddressData = macAddressData,
            macAddress = HexCodec.toHexString(macAddressData),
            rssi = rssi,
            ssid = ssid
        )
    }

    override fun toString(): String = "WifiNetworksCommand"
}
