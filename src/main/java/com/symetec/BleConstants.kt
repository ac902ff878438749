/*
 * Holds shared Bluetooth LE settings: a five-second and a ten-second timeout, plus five fixed
 * UUIDs parsed once when the object is first used.
 */
package com.symetec

import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

object BleConstants {
    val SHORT_TIMEOUT: Duration = 5.seconds
    val LONG_TIMEOUT: Duration = 10.seconds

    /**
     * All five UUIDs share one base and differ only in the last digit of the first group, 0001 to
     * 0005.
     */
    val SERVICE_UUID: UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e")
    val RX_UUID: UUID       = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e")
    val TX_UUID: UUID       = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e")
    val UART_UUID_4: UUID   = UUID.fromString("6e400004-b5a3-f393-e0a9-e50e24dcca9e")
    val UART_UUID_5: UUID   = UUID.fromString("6e400005-b5a3-f393-e0a9-e50e24dcca9e")
}
