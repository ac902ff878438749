/*
 * Builds the device time command (code 17), which reads or sets the clock. The payload starts with
 * a UINT8 sub-code, 0 for get and 1 for update, and an update appends UTC epoch seconds as a
 * UINT32. The reply's UINT32 epoch seconds become a UTC ZonedDateTime. The reply wait defaults to
 * three seconds.
 */
package com.symetec

import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import no.nordicsemi.android.ble.data.Data
import no.nordicsemi.android.ble.data.MutableData

data class TimeCommand(
    val config: TimeConfig,
    val timeout: Duration = 3.seconds,
) : BleWriteCommand<TimeResponse>() {

    override val commandCode: Int get() = opCode
    private val opCode = 17
    override val responseTimeout: Duration = timeout

    sealed interface TimeConfig {
        fun getCode(): Int

        /**
         * Equality is by type, so any GetTimeConfig instance matches the get branch of the when
         * checks below.
         */
        object GetTimeConfig : TimeConfig {
            override fun getCode(): Int {
                return GET_CODE
            }

            private const val GET_CODE = 0

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is GetTimeConfig
            }

            override fun hashCode(): Int {
                return 1347104369
            }

            override fun toString(): String {
                return "Get"
            }
        }

        data class UpdateTimeConfig(
            val zonedDateTime: ZonedDateTime
        ) : TimeConfig {
            private val code = 1

            override fun getCode(): Int {
                return code
            }

            override fun toString(): String {
                return "Update(zonedDateTime=$zonedDateTime)"
            }
        }
    }

    override fun writePayload(data: MutableData) {
        data.setValue(config.getCode(), 17, retries)
        when (config) {
            TimeConfig.GetTimeConfig -> {

            }

            is TimeConfig.UpdateTimeConfig -> {
                data.setValue(
                    config.zonedDateTime.withZoneSameInstant(ZoneOffset.UTC).toEpochSecond(),
                    20,
                    retries + 1
                )
            }
        }

    }

    /**
     * Get sends only the sub-code byte; update adds four bytes for the UINT32 time, five in all.
     */
    override val payloadLength: Int
        get() = when (config) {
            TimeConfig.GetTimeConfig -> 1
            is TimeConfig.UpdateTimeConfig -> 1 + UInt.SIZE_BYTES
        }

    override fun parseResponse(data: Data): TimeResponse {
        // Reads four bytes at offset retries as an unsigned value; requireNotNull throws
        // IllegalArgumentException when the reply is too short to hold them.
        val epochSeconds = requireNotNull(data.getLongValue(20, retries))
        val time = ZonedDateTime.ofInstant(Instant.ofEpochSecond(epochSeconds.toLong()), ZoneOffset.UTC)
        return TimeResponse(
            currentTime = time
        )
    }
}
