package com.symetec

/**
 * The tracker's settings on the backend, with a cached copy of the last ones read, and the map
 * type kept on the phone.
 */
interface SettingsRepository {

    /**
     * The settings of the last successful read or update, or null when none was made.
     */
    val cachedSettings: SettingsConfig?

    suspend fun getDefaultGoal(petId: Long): GoalRecommendation

    suspend fun getFrequencyConfigs(): Result<Map<FrequencyConfigType, TrackerFrequencyConfig>>

    suspend fun setupTracker(flow: TrackerDefaultConfig.DeviceConfigFlow): Result<DeviceConfig>

    /**
     * Reads the settings from the backend and caches them.
     */
    suspend fun getSettings(deviceId: String): Result<SettingsConfig>

    suspend fun updateSettings(deviceId: String, parameters: SettingsUpdateParameters): Result<SettingsConfig>

    suspend fun updateNotificationsSettings(deviceId: String, settings: NotificationsSettings): Result<SettingsConfig>

    suspend fun updateActivityGoal(deviceId: String, hours: Int, minutes: Int): Result<Unit>

    fun setMapType(mapType: MapType)

    fun getMapType(): MapType
}
