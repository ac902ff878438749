/*
 * Exposes one preferences DataStore for tracker device data, created lazily by the
 * preferencesDataStore delegate and shared for this file name.
 */
package com.symetec

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * A corrupted file is replaced with empty preferences rather than failing reads, and no migrations
 * run.
 */
private val Context.trackerDeviceDataStore by preferencesDataStore(
    name = "com.alnorel.tracker_device_data_store",
    corruptionHandler = ReplaceFileCorruptionHandler(
        produceNewData = { emptyPreferences() }
    ),
    produceMigrations = { emptyList() }
)

fun Context.trackerDeviceStore(): DataStore<Preferences> {
    return trackerDeviceDataStore
}
