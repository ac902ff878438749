package com.symetec

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * The tracker's BLE commands waiting to be uploaded, per tracker [TrackerCommandEntity.imei].
 */
@Dao
interface CommandDao {

    /**
     * The first [limit] commands of the tracker [imei], most urgent first (a lower priority level
     * first), then oldest first. Emits again whenever the table changes.
     */
    @Query("SELECT * FROM tracker_command_table WHERE imei = :imei ORDER BY priority ASC, received_at ASC LIMIT :limit")
    fun pendingCommands(imei: String, limit: Int): Flow<List<TrackerCommandEntity>>

    @Insert
    suspend fun insert(command: TrackerCommandEntity): Long

    /** Null when no row had this [id]. */
    @Query("DELETE FROM tracker_command_table WHERE id = :id")
    suspend fun deleteById(id: Long): Int?

    @Delete
    suspend fun deleteCommands(commands: List<TrackerCommandEntity>)
}
