package com.symetec

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.alnorel.tracker.data.model.DeviceInfo
import kotlin.time.Duration

/**
 * A cached device info row: the full [deviceInfo] (stored as JSON by DeviceInfoConverter) with its
 * keys and the time it was stored, in epoch milliseconds.
 */
@Entity(tableName = "tracker_device_info_table")
data class CachedDeviceInfo(
    @PrimaryKey
    @ColumnInfo(name = "device_id")
    val id: String,
    @ColumnInfo(name = "alnorel_id")
    val alnorelId: Long,
    @ColumnInfo(name = "info")
    val deviceInfo: DeviceInfo,
    @ColumnInfo(name = "updated_at")
    val updatedAt: Long = System.currentTimeMillis(),
) {
    /**
     * True while the entry is no older than [maxAge].
     */
    fun isValid(maxAge: Duration): Boolean =
        System.currentTimeMillis() - updatedAt <= maxAge.inWholeMilliseconds
}
