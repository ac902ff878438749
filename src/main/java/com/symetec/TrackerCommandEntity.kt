/*
 * Room table row for a command queued for a tracker, identified by IMEI. It stores the command
 * text, a numeric priority (LOW by default) and the time it was received in epoch milliseconds.
 */
package com.symetec

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

@Entity(tableName = "tracker_command_table")
data class TrackerCommandEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long = 0L,
    @ColumnInfo(name = "imei")
    val imei: String,
    @ColumnInfo(name = "cmd")
    val cmd: String,
    @ColumnInfo(name = "priority")
    val priority: Int = Priority.LOW.level,
    @ColumnInfo(name = "received_at")
    val receivedAt: Long = Instant.now().toEpochMilli()
) {
    /**
     * Only the level number is stored. A lower level means a higher priority, from HIGH = 1 to LOW
     * = 3.
     */
    enum class Priority(val level: Int) {
        HIGH(1),
        MEDIUM(2),
        LOW(3),
    }
}
