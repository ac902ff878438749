/*
 * Defines the contract for tracker data: a Flow of processed command batches for a list of imei
 * values, plus suspending sends of a location or raw BLE Data for one imei. CommandBatch is the
 * unit that flow emits, with value equality over imei and the command list.
 */
package com.symetec

import kotlinx.coroutines.flow.Flow
import no.nordicsemi.android.ble.data.Data

interface DeviceDataRepository {
    fun listenProcessedCommands(
        imeiList: List<String>,
        needToCancelRetry: Boolean = true,
    ): Flow<CommandBatch>

    suspend fun sendLocation(
        imei: String,
        trackerLocation: LocationRecord,
    )

    suspend fun sendData(
        imei: String,
        data: Data,
    )

    class CommandBatch(val imei: String, val commands: List<TrackerCommandEntity>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CommandBatch) return false

            if (imei != other.imei) return false
            if (commands != other.commands) return false

            return true
        }

        // Uses the same two fields as equals, combined with the usual 31 multiplier, so equal
        // batches hash alike.
        override fun hashCode(): Int {
            var result = imei.hashCode()
            result = 31 * result + commands.hashCode()
            return result
        }

        override fun toString(): String {
            // Expects a non-empty commands list, because minBy and maxBy throw
            // NoSuchElementException on an empty one.
            val from = commands.minBy { it.receivedAt }.receivedAt
            val to = commands.maxBy { it.receivedAt }.receivedAt
            return "{ imei=$imei, range: [$from, $to], size: ${commands.size} }"
        }
    }
}
