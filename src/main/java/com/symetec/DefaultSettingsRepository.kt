/*
 * Loads tracker settings and frequency configs from a remote settings service and maps the
 * responses to domain types. Every remote call goes through CoroutineHelpers.safeApiCall, which
 * yields a Result, and failures are logged before being passed on. Each successful settings fetch
 * is written as Gson JSON to SharedPreferences, and cachedSettings reads that JSON back. Settings
 * and notification updates fetch again after saving, so the returned config and the cache follow
 * the server. The map type is kept only in preferences.
 */
package com.symetec

import android.content.SharedPreferences
import androidx.core.content.edit
import com.alnorel.tracker.data.api.service.SettingsService
import com.google.gson.Gson
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class DefaultSettingsRepository(
    private val preferences: SharedPreferences,
    private val gson: Gson,
    private val settingsService: SettingsService,
) : SettingsRepository {

    override suspend fun getDefaultGoal(petId: Long): GoalRecommendation {
        // Fixed values, not fetched from the backend
        return GoalRecommendation(from = 25, to = 50, recommended = 45)
    }

    override suspend fun getFrequencyConfigs(): Result<Map<FrequencyConfigType, TrackerFrequencyConfig>> {
        // A failure is logged and passed through unchanged, and the map below runs only on
        // success.
        return CoroutineHelpers.safeApiCall { settingsService.getFrequencyConfigs() }
            .also { it.exceptionOrNull()?.let { e -> PlottLogger.errorLazy(TAG, e) { frequencyErrorMessage() } } }
            .map { map ->
                buildMap {
                    // Raw keys are turned into FrequencyConfigType. If two keys turn into the same
                    // type, the later put overwrites the earlier one.
                    map.forEach { entry ->
                        put(FrequencyConfigType.fromValue(entry.key), entry.value.toDomain())
                    }
                }
            }
    }

    /**
     * Reading settings also refreshes the cached copy as a side effect.
     */
    override suspend fun getSettings(deviceId: String) = fetchAndCacheSettings(deviceId)

    override suspend fun setupTracker(flow: TrackerDefaultConfig.DeviceConfigFlow): Result<DeviceConfig> {
        return when (flow) {
            TrackerDefaultConfig.DeviceConfigFlow.SETUP -> {

                return withContext(Dispatchers.IO) {
                    // The SETUP flow asks the service for defaults under the ONBOARDING_FLOW
                    // identifier.
                    CoroutineHelpers.safeApiCall { settingsService.getTrackerDefaultConfig(ONBOARDING_FLOW) }
                        .also {
                            it.exceptionOrNull()?.let { e ->
                                PlottLogger.errorLazy(TAG, e) { trackerDefaultConfigErrorMessage() }
                            }
                        }
                        .map { trackerDefaultConfig ->
                            DeviceConfig(
                                frequencyConfig = trackerDefaultConfig.frequencyConfig.toDomain(),
                                frequencyConfigType = FrequencyConfigType.fromValue(trackerDefaultConfig.frequencyConfigType)
                            )
                        }
                }
            }
        }
    }

    override suspend fun updateSettings(
        deviceId: String,
        updateParameters: SettingsUpdateParameters
    ): Result<SettingsConfig> {
        return withContext(Dispatchers.IO) {
            CoroutineHelpers.safeApiCall {
                // Parameters left null in updateParameters are sent as null fields in the request.
                settingsService.saveSettings(
                    deviceId,
                    SaveSettingsRequest(
                        frequencyConfigType = updateParameters.frequencyConfigType?.value,
                        lostModeDurationType = updateParameters.liveDurationType?.apiValue,
                        measurementUnitsType = updateParameters.measurementUnitType?.value
                    )
                )
            }
                .also { it.exceptionOrNull()?.let { e -> PlottLogger.errorLazy(TAG, e) { updateErrorMessage() } } }
                .mapCatching {
                    // This runs only after the save succeeded. If the fetch that follows fails,
                    // getOrThrow makes mapCatching return a failure, so the caller sees an error
                    // even though the save went through.
                    fetchAndCacheSettings(deviceId).getOrThrow()
                }
        }
    }

    override suspend fun updateNotificationsSettings(
        deviceId: String,
        settings: NotificationsSettings
    ): Result<SettingsConfig> {
        return CoroutineHelpers.safeApiCall { settingsService.updateNotificationsSettings(deviceId, settings) }
            .also { it.exceptionOrNull()?.let { e -> PlottLogger.errorLazy(TAG, e) { notificationsErrorMessage() } } }
            .mapCatching {
                // Same flow as updateSettings: a failed fetch after a successful update still
                // gives a failed Result.
                fetchAndCacheSettings(deviceId).getOrThrow()
            }
    }

    override suspend fun updateActivityGoal(deviceId: String, hours: Int, minutes: Int): Result<Unit> {
        // Unlike the other calls, failures here are not logged. toUnitResult drops the success
        // payload.
        return CoroutineHelpers.safeApiCall { settingsService.updateActivityGoal(
            deviceId, ActivityGoalRequest(hours, minutes)
        ) }.toUnitResult()
    }

    override fun setMapType(mapType: MapType) {
        // apply() writes to disk asynchronously, but reads through the same preferences see the
        // new value at once.
        preferences.edit().putInt(KEY_MAP_TYPE, mapType.value).apply()
    }

    /**
     * If nothing is stored, value 1 is used. A value that fromValue does not recognise falls back
     * to MapType.DEFAULT.
     */
    override fun getMapType() = MapType.fromValue(preferences.getInt(KEY_MAP_TYPE, 1)) ?: MapType.DEFAULT

    override val cachedSettings: SettingsConfig?
        get() {
            // A missing or empty string gives null. The return inside let exits the getter with
            // the mapped config, and malformed JSON makes Gson throw instead of giving null.
            preferences.getString(KEY_SETTINGS, null)
                ?.takeIf { it.isNotEmpty() }
                ?.let { gson.fromJson(it, SettingsResponse::class.java) }
                ?.let { settingsResponse ->
                    return settingsResponse.toSettingsConfig()
                }

            return null
        }

    /**
     * The raw response is cached before mapping, so the cache keeps the API shape and
     * cachedSettings runs the same toSettingsConfig mapping on it.
     */
    private suspend fun fetchAndCacheSettings(deviceId: String): Result<SettingsConfig> {
        return CoroutineHelpers.safeApiCall { settingsService.getSettings(deviceId) }
            .also { it.exceptionOrNull()?.let { e -> PlottLogger.errorLazy(TAG, e) { fetchErrorMessage() } } }
            .onSuccess { cacheSettings(it) }
            .map { it.toSettingsConfig() }
    }

    /**
     * Enum-like fields are converted from their raw API values, and all other fields are copied as
     * they are.
     */
    private fun SettingsResponse.toSettingsConfig() = SettingsConfig(
        ownerId = ownerId,
        petId = petId,
        petName = petName,
        deviceId = deviceId,
        imei = imei,
        measurementUnitsType = MeasurementUnit.fromValue(measurementUnitsType),
        lostModeDurationType = LiveDurationType.fromApiValue(lostModeDurationType),
        frequencyConfigType = FrequencyConfigType.fromValue(frequencyConfigType),
        activityGoal = activityGoal,
        areNotificationsEnabled = areNotificationsEnabled,
        areFenceEnterNotificationsEnabled = areFenceEnterNotificationsEnabled,
        areFenceExitNotificationsEnabled = areFenceExitNotificationsEnabled,
        areActivityStreakNotificationsEnabled = areActivityStreakNotificationsEnabled
    )

    private fun cacheSettings(settingsState: SettingsResponse) {
        preferences.edit {
            // The androidx edit helper applies asynchronously by default and replaces any earlier
            // cached JSON.
            putString(KEY_SETTINGS, gson.toJson(settingsState))
        }
    }

    /**
     * These are passed as message lambdas to PlottLogger.errorLazy.
     */
    private fun frequencyErrorMessage() = "Cannot get frequency configs!"
    private fun trackerDefaultConfigErrorMessage() = "Cannot get tracker default config!"
    private fun fetchErrorMessage() = "Cannot fetch settings!"
    private fun updateErrorMessage() = "Cannot update settings!"
    private fun notificationsErrorMessage() = "Cannot update notifications settings!"

    companion object {
        private const val TAG = "DefaultSettingsRepository"
        /**
         * These are the SharedPreferences keys shared by the writers and readers above.
         */
        private const val KEY_SETTINGS = "KEY_SETTINGS"
        private const val KEY_MAP_TYPE = "KEY_MAP_TYPE"
        private const val ONBOARDING_FLOW = "setup"
    }
}
