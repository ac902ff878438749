/*
 * Runs the pending-command queries as hand-written SQL on the Room database. pendingCommands wraps
 * its query in a Flow that reruns whenever tracker_command_table is invalidated. insert and the
 * deletes run as suspend write transactions through CoroutinesRoom.execute. Rows are mapped back
 * to entities by column name in toEntity.
 */
package com.symetec

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.Callable

/**
 * Room's implementation of [CommandDao] (written by hand in the style of Room's generated code).
 */
class CommandDaoImpl(private val db: RoomDatabase) : CommandDao {

    override fun pendingCommands(imei: String, limit: Int): Flow<List<TrackerCommandEntity>> {
        val sql = "SELECT * FROM tracker_command_table WHERE imei = ? ORDER BY priority ASC, received_at ASC LIMIT ?"
        // false means the read runs without a transaction. The table-name array is what Room
        // watches, so any write to tracker_command_table reruns this query and emits a new list.
        return CoroutinesRoom.createFlow(db, false, arrayOf("tracker_command_table"), Callable {
            // 2 is the number of ? placeholders. The statement comes from Room's pool and must be
            // released, which the finally does even when mapping throws.
            val statement = RoomSQLiteQuery.acquire(sql, 2)
            statement.bindString(1, imei)
            statement.bindLong(2, limit.toLong())
            val cursor = db.query(statement, null)
            try {
                buildList { while (cursor.moveToNext()) add(cursor.toEntity()) }
            } finally {
                cursor.close()
                statement.release()
            }
        })
    }

    override suspend fun insert(command: TrackerCommandEntity): Long =
        CoroutinesRoom.execute(db, true, Callable {
            // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid. For
            // example, an entity with id 0 is inserted as a new row, and executeInsert returns
            // that rowid; a nonzero id is inserted as given.
            db.compileStatement(
                "INSERT OR ABORT INTO `tracker_command_table` (`id`,`imei`,`cmd`,`priority`,`received_at`) VALUES (nullif(?, 0),?,?,?,?)"
            ).use { statement ->
                statement.bindLong(1, command.id)
                statement.bindString(2, command.imei)
                statement.bindString(3, command.cmd)
                statement.bindLong(4, command.priority.toLong())
                statement.bindLong(5, command.receivedAt)
                statement.executeInsert()
            }
        })

    override suspend fun deleteById(id: Long): Int? =
        CoroutinesRoom.execute(db, true, Callable {
            db.compileStatement("DELETE FROM tracker_command_table WHERE id = ?").use { statement ->
                statement.bindLong(1, id)
                // executeUpdateDelete returns the count of deleted rows. takeIf maps 0 to null, so
                // an unknown id yields null and a match yields 1 or more.
                statement.executeUpdateDelete().takeIf { it > 0 }
            }
        })

    override suspend fun deleteCommands(commands: List<TrackerCommandEntity>) {
        CoroutinesRoom.execute(db, true, Callable {
            // One compiled statement is reused for every entity by rebinding the id, all inside
            // one transaction. An empty list deletes nothing.
            db.compileStatement("DELETE FROM `tracker_command_table` WHERE `id` = ?").use { statement ->
                commands.forEach {
                    statement.bindLong(1, it.id)
                    statement.executeUpdateDelete()
                }
            }
        })
    }

    /**
     * Columns are found by name, so a missing column makes getColumnIndexOrThrow throw
     * IllegalArgumentException.
     */
    private fun Cursor.toEntity() = TrackerCommandEntity(
        id = getLong(getColumnIndexOrThrow("id")),
        imei = getString(getColumnIndexOrThrow("imei")),
        cmd = getString(getColumnIndexOrThrow("cmd")),
        priority = getInt(getColumnIndexOrThrow("priority")),
        receivedAt = getLong(getColumnIndexOrThrow("received_at")),
    )

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
