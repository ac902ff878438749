/*
 * Declares a dependency container for one tracker device. It extends the parent dependencies and
 * exposes services, repositories, data sources and device controllers as read-only properties. A
 * TrackerDeviceController is handed in through bindDevice. Instances are built by the nested
 * Factory from a TrackerDeviceParentDependencies value.
 */
package com.symetec

import android.content.Context
import android.content.SharedPreferences
import com.alnorel.tracker.data.model.DeviceInfo
import com.alnorel.tracker.data.api.service.ActivityService
import com.alnorel.tracker.data.api.service.SettingsService
import com.alnorel.tracker.data.api.service.SetupService
import com.alnorel.tracker.data.api.service.TrackerService
import com.alnorel.tracker.data.api.service.WalkModeService

interface TrackerDeviceComponent : TrackerDeviceParentDependencies {
    val activityService: ActivityService
    val authState: DeviceDataRepository
    fun bindDevice(trackerAlnorelDevice: TrackerDeviceController)
    val bluetoothController: TrackerDeviceScanner
    val dataStore: LocationProvider
    val analyticsTracker: AnalyticsTracker
    val trackerService: TrackerService
    val deviceInfo: DeviceInfo
    val deviceRepository: ConnectionStatus
    val deviceState: TrackerConnectionManager
    val preferences: SharedPreferences
    val locationProvider: TrackerFirestoreSource
    val networkClient: TrackerRepository
    val notificationHelper: HomeRepository
    val resourceProvider: SettingsRepository
    val schedulerHandle: SchedulerHandle
    val sessionState: TrackerDeviceDataSource
    val setupService: SetupService
    val syncState: CommandDao
    val walkModeService: WalkModeService
    val localDatabase: WalkApi
    val settingsService: SettingsService
    /**
     * The override means this context is the one declared by TrackerDeviceParentDependencies, not
     * a separate property.
     */
    override val context: Context
    val localEventsDispatcher: LocalEventsDispatcher
    val userApi: UserApi

    /**
     * Because the result also implements TrackerDeviceParentDependencies, one component can be
     * passed as the parent to another create call.
     */
    interface Factory {
        fun create(trackerDeviceParentDependencies: TrackerDeviceParentDependencies): TrackerDeviceComponent
    }
}
