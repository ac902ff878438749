/*
 * Frames commands for a BLE device and turns its reply into a typed Response. Subclasses supply
 * the payload length, code, payload bytes and parser, and buildData wraps these in start, length,
 * code and end bytes. executeFlow writes the frame when collection starts. It then drops other
 * commands' service messages, joins reply chunks, waits for a complete frame and parses it.
 */
package com.symetec

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.runningReduce
import kotlinx.coroutines.flow.timeout
import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

sealed class BleWriteCommand<out Response> {
    /**
     * Payload total length.
     */
    abstract val payloadLength: Int

    /**
     * Identifies sending command.
     */
    abstract val commandCode: Int

    /**
     * Identifies response for the command.
     */
    protected open val responseCode: Int get() = commandCode

    /**
     * Longest wait between parsed responses in executeFlow before its flow fails with a timeout.
     */
    protected open val responseTimeout: Duration = 3000.milliseconds

    protected val retries: Int = 3

    protected val maxLength: Int = 32767

    protected val priority: Int = 1

    protected abstract fun writePayload(mutableData: MutableData)

    protected abstract fun parseResponse(data: Data): Response

    protected fun invalidDataMessage() = "Invalid data received! Command: $this"

    /**
     * Trims trailing zero padding before decoding with the platform default charset; zeros inside
     * the array are kept.
     */
    protected fun ByteArray.decodeString() = String(
        dropLastWhile { it == 0.toByte() }
            .toByteArray()
    )

    /**
     * Only 1 maps to true; 0 and every other value give false.
     */
    protected fun Byte.toBoolean() = toInt() == 1

    protected fun Boolean.toByte() = if (this) 1 else 0

    fun send(commandExecutor: (Data) -> Unit) {
        PlottLogger.debugLazy("TrackerCommand", message = { "Writing request, no response: $this" })

        commandExecutor.invoke(buildData())
    }

    /**
     * The request is written in onStart, so nothing is sent until the flow is collected and each
     * collection sends it again.
     */
    fun executeFlow(
        responseDataFlow: Flow<Data>,
        commandExecutor: (Data) -> Unit
    ): Flow<Response> {
        return responseDataFlow
            .onStart {
                PlottLogger.debugLazy(
                    "TrackerCommand",
                    message = { "Writing request, awaiting response: ${this@BleWriteCommand}, Data: ${buildData()}" }
                )

                commandExecutor.invoke(buildData())
            }
            .filterResponse()
            .reduceCommands()
            .filterInvalidCommands()
            .mapCommands()
            .timeout(responseTimeout)
    }

    /**
     * Build request byte array: start byte, request length, command code, payload, end byte.
     */
    fun buildData(): Data {
        val payloadLen = payloadLength

        val requestLength = payloadLen + Headers.TOTAL_HEADER_SIZE

        // Example: payloadLength 2 gives six bytes [0xAC, 6, code, 0, 0, 0xFF]; writePayload then
        // fills indexes 3 and 4.
        val bytes = ByteArray(requestLength) { index ->
            when (index) {
                // request header start byte OxAC
                0 -> Headers.REQUEST_HEADER_START
                // request length
                1 -> requestLength.toByte()
                // request code
                2 -> commandCode.toByte()
                // request end byte OxFF
                payloadLen + 3 -> Headers.BODY_END_BYTE
                else -> Headers.PAYLOAD_EMPTY_BYTE
            }
        }
        return MutableData(bytes).apply { writePayload(this) }
    }

    /**
     * Drops only service-start frames whose code byte is not responseCode; chunks with any other
     * first byte pass so they can be joined below.
     */
    private fun Flow<Data>.filterResponse() = filter { data ->
        val isServiceMessage = data.getByte(0) == Headers.SERVICE_RESPONSE_START && data.getByte(2) != responseCode.toByte()

        !isServiceMessage
    }

    /**
     * The first item passes as is; a later item starting with SERVICE_RESPONSE_START begins a new
     * frame, and any other item is appended to the frame so far.
     */
    private fun Flow<Data>.reduceCommands() = runningReduce { accumulator, value ->
        val valueStartByte = value.value?.get(0)
        val isSmallBlockCommand = valueStartByte != null && valueStartByte == Headers.SERVICE_RESPONSE_START

        if (isSmallBlockCommand) {
            value
        } else {
            Data(requireNotNull(accumulator.value) + requireNotNull(value.value))
        }
    }

    /**
     * Keeps a frame once its length byte equals its total size, e.g. a length of 40 fails after a
     * 20-byte first chunk and passes after a second 20-byte one.
     */
    private fun Flow<Data>.filterInvalidCommands() = filter { data ->
        val valueSize = data.size().toByte()
        val isValid = data.getByte(Headers.LENGTH_INDEX) == valueSize

        isValid
    }

    private fun Flow<Data>.mapCommands() = map { data ->
        parseResponse(data)
    }.onEach {
        PlottLogger.debugLazy("TrackerCommand", message = { "Mapped response: $it" })
    }

    internal object Headers {
        const val REQUEST_HEADER_START = 0xAC.toByte()

        const val SERVICE_RESPONSE_START = 0xBC.toByte()

        const val PAYLOAD_EMPTY_BYTE = 0.toByte()

        const val BODY_END_BYTE = 0xFF.toByte()
        const val TOTAL_HEADER_SIZE = 4
        const val LENGTH_INDEX = 1
    }
}
