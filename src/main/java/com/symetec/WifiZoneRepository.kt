package com.symetec

import kotlin.time.Duration

/**
 * Wi-fi zones of one tracker: saved on the settings server and written to the device.
 */
interface WifiZoneRepository {
    suspend fun addWifiZone(imei: String, addZoneParameters: AddZoneParameters): Result<Unit>

    /** The networks the tracker sees now; timeout waits for the device connection first. */
    suspend fun getAvailableZones(imei: String, timeout: Duration?): Result<List<WifiZoneItem>>

    suspend fun getWifiZones(imei: String): Result<List<WifiZoneInfo>>

    fun getZoneCount(imei: String): Int

    suspend fun editWifiZone(editZoneParameters: EditZoneParameters): Result<Unit>

    suspend fun removeWifiZone(imei: String, removeZoneParameters: RemoveZoneParameters): Result<Unit>
}
