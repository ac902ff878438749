/*
 * Keeps the scheduled notification devices in a preferences DataStore as one JSON string under a
 * single key. Reading parses that string into ScheduledDevice entries, and
 * getScheduledNotifications turns them into notifications through the mapper. Saving maps
 * notifications back to devices and overwrites the whole string.
 */
package com.symetec

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alnorel.android.extensions.mapFirst

class FountainDeviceDataStore(
    private val store: DataStore<Preferences>,
    private val gson: Gson,
    private val fountainNotificationMapper: NotificationMapper,
) {
    private val key = stringPreferencesKey("SCHEDULED_NOTIFICATIONS_KEY")

    // The devices are stored as one JSON string; a missing value reads as an empty list.
    private suspend fun readDeviceIds(): List<ScheduledDevice> = store.mapFirst(key) {
        gson.fromJson<List<ScheduledDevice>>(it, object : TypeToken<List<ScheduledDevice>>() {}.type)
    } ?: emptyList()


    /**
     * Reads the list, drops every entry with this id and writes back the rest. The read and the
     * edit are separate steps, so a write that lands between them would be overwritten.
     */
    suspend fun removeDevice(deviceId: Long) {
        val devices = readDeviceIds()
            .filter { it.deviceId != deviceId }
        store.edit {
            it.set(key, gson.toJson(devices))
        }
    }


    suspend fun getScheduledNotifications() =
        readDeviceIds().also { deviceIds ->
            PlottLogger.debugLazy("FountainDeviceDataStore") {
                "getScheduledNotificationsDeviceIds() - $deviceIds"
            }
        }.let(fountainNotificationMapper::toNotifications)


    /**
     * Replaces the stored list entirely rather than merging with the existing entries.
     */
    suspend fun saveNotifications(notifications: List<FountainNotification>) {
        val deviceIds = fountainNotificationMapper.toScheduledDevices(notifications)
        store.edit {
            it.set(key, gson.toJson(deviceIds))
        }
    }

    /**
     * Removes the key itself rather than storing an empty JSON list.
     */
    suspend fun clear() {
        PlottLogger.debugLazy("FountainDeviceDataStore") { "clearScheduledNotificationsDeviceIds()" }
        store.edit {
            it.remove(key)
        }
    }
}
