/*
 * Room DAO over tracker_device_info_table keyed by alnorel_id, with suspend lookups and upserts
 * plus Flows that Room re-emits when the table changes.
 */
package com.symetec

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
interface TrackerDeviceInfoDao {

    /**
     * Null when no row has this alnorelId.
     */
    @Query("SELECT * FROM tracker_device_info_table WHERE alnorel_id = :alnorelId")
    suspend fun findByAlnorelId(alnorelId: Long): CachedDeviceInfo?

    @Query("SELECT * FROM tracker_device_info_table WHERE alnorel_id IN (:alnorelIds)")
    suspend fun findByAlnorelIds(alnorelIds: List<Long>): List<CachedDeviceInfo>

    /**
     * Inserts a new row or updates the row with the same primary key.
     */
    @Upsert
    suspend fun upsert(trackerDeviceInfoEntity: CachedDeviceInfo)

    @Upsert
    suspend fun upsertAll(trackerDeviceInfoEntities: List<CachedDeviceInfo>)

    @Query("SELECT * FROM tracker_device_info_table WHERE alnorel_id IN (:alnorelIds)")
    fun observeByAlnorelIds(alnorelIds: List<Long>): Flow<List<CachedDeviceInfo>>

    /**
     * Emits null while no row matches, and emits again after table changes.
     */
    @Query("SELECT * FROM tracker_device_info_table WHERE alnorel_id = :alnorelId")
    fun loadByAlnorelId(alnorelId: Long): Flow<CachedDeviceInfo?>
}
