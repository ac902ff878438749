package com.symetec

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

/**
 * Reads or sets the server the tracker reports to: a kind byte, the port (unsigned 16-bit) and the
 * host (up to [HOST_LENGTH] bytes, zero-padded). The tracker answers with the port and host it
 * uses. The command code and the kinds are this build's: nothing in the tree gives the tracker's
 * codes.
 */
data class EndpointCommand(private val config: EndpointConfig) : BleWriteCommand<EnvironmentResponse>() {

    sealed interface EndpointConfig {
        object GetEndpointConfig : EndpointConfig

        data class SetEndpointConfig(val host: String, val port: Int) : EndpointConfig
    }

    override val commandCode = 0x0D
    override val payloadLength = 1 + 2 + HOST_LENGTH

    override fun writePayload(mutableData: MutableData) {
        when (config) {
            EndpointConfig.GetEndpointConfig -> mutableData.setValue(0, Data.FORMAT_UINT8, retries)
            is EndpointConfig.SetEndpointConfig -> {
                val host = config.host.toByteArray()
                require(host.size <= HOST_LENGTH && config.port in 0..0xFFFF) { invalidDataMessage() }
                mutableData.setValue(1, Data.FORMAT_UINT8, retries)
                mutableData.setValue(config.port, Data.FORMAT_UINT16_LE, retries + 1)
                host.forEachIndexed { i, b -> mutableData.setByte(b.toInt(), retries + 3 + i) }
            }
        }
    }

    override fun parseResponse(data: Data): EnvironmentResponse {
        val port = data.getIntValue(Data.FORMAT_UINT16_LE, retries)
        val host = data.value?.takeIf { it.size > retries + 2 }?.copyOfRange(retries + 2, data.size() - 1)?.decodeString()
        require(port != null && !host.isNullOrEmpty()) { invalidDataMessage() }
        return EnvironmentResponse(host, port)
    }

    private companion object {
        const val HOST_LENGTH = 32
    }
}
