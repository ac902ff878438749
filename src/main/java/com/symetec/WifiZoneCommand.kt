/*
 * Builds and parses a BLE command with code 0x09 that gets, sets or deletes one of zones 0 to 4,
 * each holding a six-byte MAC address. Both payload and response fields sit at offsets counted
 * from retries.
 */
package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

data class WifiZoneCommand(
    private val action: ZoneAction,
    private val zoneNumber: Int,
    private val macAddressData: ByteArray?,
) : BleWriteCommand<WifiZoneCommand.Response?>() {

    override val commandCode: Int = 0x09

    /**
     * The nine bytes are the action, a constant 5, the zone number, then the six MAC bytes that
     * only SET fills.
     */
    override val payloadLength: Int = 9

    override fun writePayload(data: MutableData) {
        // A zone outside 0..4, or a SET without exactly six MAC bytes, throws
        // IllegalArgumentException.
        require(zoneNumber in 0..4)
        data.setValue(action.code, Data.FORMAT_UINT8, retries)
        data.setValue(5, Data.FORMAT_UINT8, retries + 1)
        when (action) {
            ZoneAction.GET -> {
                // GET and DELETE write only the first three bytes and leave the MAC positions
                // untouched.
                data.setValue(zoneNumber, Data.FORMAT_UINT8, retries + 2)
            }

            ZoneAction.SET -> {
                require(macAddressData != null && macAddressData.size == 6)
                data.setValue(zoneNumber, Data.FORMAT_UINT8, retries + 2)
                macAddressData.forEachIndexed { index, byte ->
                    data.setByte(byte.toInt(), retries + 3 + index)
                }
            }

            ZoneAction.DELETE -> {
                data.setValue(zoneNumber, Data.FORMAT_UINT8, retries + 2)
            }
        }
    }

    override fun parseResponse(data: Data): Response? {
        // The response puts the action at retries and the zone at retries + 1, with no constant
        // byte between them as the payload has.
        val action = data.getIntValue(Data.FORMAT_UINT8, retries)
        val zone = data.getIntValue(Data.FORMAT_UINT8, retries + 1)
        // Takes six bytes starting at retries + 2, and copyOfRange throws if the response is
        // shorter than that.
        val responseMac = data.value?.copyOfRange(retries + 2, retries + 8)
        val responseMacAddress = responseMac?.let { HexCodec.toHexString(it) }

        require(action != null && zone != null &&
                responseMac != null &&
                responseMacAddress != null
        ) { invalidDataMessage() }

        // An all-zero MAC address means the zone is empty
        return if (responseMac.any { it != 0.toByte() }) {
            Response(action, zone, responseMac, responseMacAddress)
        } else {
            null
        }
    }

    /**
     * The zone as the device reports it.
     */
    class Response(
        val action: Int,
        val zone: Int,
        val macAddressData: ByteArray,
        val macAddress: String,
    )

    enum class ZoneAction(val code: Int) {
        GET(0),
        SET(1),
        DELETE(2),
    }
}
