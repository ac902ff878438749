/*
 * Reads and writes cached tracker device info in tracker_device_info_table, one row per device.
 * Lookups by one or many alnorel ids share select and build entities with toEntity; writes go
 * through upsertAll in one transaction. The Flow variants re-run the same select each time Room
 * reports the table as changed, so they emit again after every upsertAll.
 */
package com.symetec

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room's implementation of [TrackerDeviceInfoDao] (written by hand in the style of Room's generated
 * code). The device info is stored as JSON through the [DeviceInfoConverter] given to the builder.
 */
class DeviceInfoDaoImpl(private val db: RoomDatabase) : TrackerDeviceInfoDao {

    /**
     * Fetched from the database on each access; requireNotNull throws when the database was built
     * without this converter, which getRequiredConverters declares.
     */
    private val converter: DeviceInfoConverter
        get() = requireNotNull(db.getTypeConverter(DeviceInfoConverter::class.java))

    private fun select(where: String, ids: List<Long>): List<CachedDeviceInfo> {
        // The second argument is the number of ? placeholders; bind indices start at 1, hence
        // index + 1.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM tracker_device_info_table WHERE $where", ids.size)
        ids.forEachIndexed { index, id -> statement.bindLong(index + 1, id) }
        val cursor = db.query(statement, null)
        try {
            return buildList { while (cursor.moveToNext()) add(cursor.toEntity()) }
        } finally {
            // Both run even when toEntity throws; release hands the query object back to Room's
            // shared pool.
            cursor.close()
            statement.release()
        }
    }

    /**
     * One placeholder per id: ids 5, 9, 12 give alnorel_id IN (?,?,?).
     */
    private fun inClause(ids: List<Long>) = "alnorel_id IN (${ids.joinToString(",") { "?" }})"

    override suspend fun findByAlnorelId(alnorelId: Long): CachedDeviceInfo? =
        CoroutinesRoom.execute(db, false, Callable { select("alnorel_id = ?", listOf(alnorelId)).firstOrNull() })

    override suspend fun findByAlnorelIds(alnorelIds: List<Long>): List<CachedDeviceInfo> =
        CoroutinesRoom.execute(db, false, Callable { select(inClause(alnorelIds), alnorelIds) })

    override suspend fun upsert(trackerDeviceInfoEntity: CachedDeviceInfo) = upsertAll(listOf(trackerDeviceInfoEntity))

    override suspend fun upsertAll(trackerDeviceInfoEntities: List<CachedDeviceInfo>) {
        // true runs the block in a transaction, so an exception on any row ends it without
        // committing the rows written before it.
        CoroutinesRoom.execute(db, true, Callable {
            val statement = db.compileStatement(
                "INSERT OR REPLACE INTO `tracker_device_info_table` (`device_id`,`alnorel_id`,`info`,`updated_at`) VALUES (?,?,?,?)"
            )
            try {
                // One compiled statement serves every entity: all four arguments are bound again
                // before each executeInsert.
                trackerDeviceInfoEntities.forEach {
                    statement.bindString(1, it.id)
                    statement.bindLong(2, it.alnorelId)
                    statement.bindString(3, requireNotNull(converter.toJson(it.deviceInfo)))
                    statement.bindLong(4, it.updatedAt)
                    statement.executeInsert()
                }
            } finally {
                statement.close()
            }
        })
    }

    override fun observeByAlnorelIds(alnorelIds: List<Long>): Flow<List<CachedDeviceInfo>> =
        CoroutinesRoom.createFlow(db, false, arrayOf("tracker_device_info_table"), Callable {
            select(inClause(alnorelIds), alnorelIds)
        })

    override fun loadByAlnorelId(alnorelId: Long): Flow<CachedDeviceInfo?> =
        CoroutinesRoom.createFlow(db, false, arrayOf("tracker_device_info_table"), Callable {
            select("alnorel_id = ?", listOf(alnorelId)).firstOrNull()
        })

    /**
     * Columns are found by name, so getColumnIndexOrThrow throws if one is missing; a null from
     * fromJson also throws.
     */
    private fun Cursor.toEntity() = CachedDeviceInfo(
        id = getString(getColumnIndexOrThrow("device_id")),
        alnorelId = getLong(getColumnIndexOrThrow("alnorel_id")),
        deviceInfo = requireNotNull(converter.fromJson(getString(getColumnIndexOrThrow("info")))),
        updatedAt = getLong(getColumnIndexOrThrow("updated_at")),
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = listOf(DeviceInfoConverter::class.java)
    }
}
