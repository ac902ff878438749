/*
 * Room database over cached device info and tracker command tables, converting columns through
 * DeviceInfoConverter and exposing two abstract DAO accessors that Room implements.
 */
package com.alnorel.tracker.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.symetec.CachedDeviceInfo
import com.symetec.CommandDao
import com.symetec.DeviceInfoConverter
import com.symetec.TrackerCommandEntity
import com.symetec.TrackerDeviceInfoDao

/**
 * Any schema change to these entities needs this version raised, or Room fails opening an existing
 * database.
 */
@Database(entities = [
        CachedDeviceInfo::class,
        TrackerCommandEntity::class
    ],
    version = 2
)
@TypeConverters(DeviceInfoConverter::class)
abstract class TrackerDatabase : RoomDatabase() {

    abstract fun deviceDao(): CommandDao

    abstract fun trackerDao(): TrackerDeviceInfoDao

}
