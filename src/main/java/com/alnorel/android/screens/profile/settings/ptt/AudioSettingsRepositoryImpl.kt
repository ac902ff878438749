/*
 * Keeps each cube's push-to-talk flag in SharedPreferences under a per-cube key and keeps it in
 * step with the server through NewPrivateApi. Reads may be answered from that cache. Otherwise,
 * and for every write, the settings in the server response are written back into the cache before
 * the flag is returned. Failures are logged and come back as a failed Result rather than being
 * thrown.
 */
package com.alnorel.android.screens.profile.settings.ptt

import android.content.SharedPreferences
import com.symetec.PlottLogger
import com.alnorel.android.core.network.NewPrivateApi
import com.alnorel.android.core.network.entity.cube.AudioModeSettings
import com.alnorel.android.core.network.entity.cube.CubeSettings

private const val TAG = "AudioSettingsRepositoryImpl"

/**
 * The %d is filled with the cube ID, so cube 42 is stored under "is_ptt_enabled_42" and each cube
 * has its own entry.
 */
private const val IS_PTT_ENABLED_FORMAT = "is_ptt_enabled_%d"

class AudioSettingsRepositoryImpl(
    private val privateApi: NewPrivateApi,
    private val preferences: SharedPreferences
) : AudioSettingsRepository {

    override fun cacheCubeSettings(cubeId: Long, cubeSettings: CubeSettings) {
        PlottLogger.debugLazy(TAG) { buildUpdatePttCacheMessage(cubeId, cubeSettings) }
        with(preferences.edit()) {
            putBoolean(String.format(IS_PTT_ENABLED_FORMAT, cubeId), cubeSettings.isPttMode)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later getCachedPttValue already sees the new value.
            apply()
        }
    }

    override suspend fun setPttEnabled2(cubeId: Long, enabled: Boolean): Result<Boolean> {
        PlottLogger.debugLazy(TAG) { buildSetPttEnabledMessage(cubeId) }
        // The cache is updated only on success, and with the value the server returns rather than
        // the requested enabled flag. A failed request leaves the old cached value in place.
        return runCatching {
            privateApi.updateCubeAudioModeSettings(cubeId, AudioModeSettings(enabled))
        }.onFailure { error ->
            PlottLogger.errorLazy(TAG, error) { buildSetIsPttEnabledFailureMessage(cubeId, enabled) }
        }.onSuccess { cacheCubeSettings(cubeId, it.data) }
            .map { it.data.isPttMode }
    }

    override suspend fun isPttEnabled2(
        cubeId: Long,
        useCachedValue: Boolean
    ): Result<Boolean> {
        PlottLogger.debugLazy(TAG) { buildIsPttEnabledMessage(cubeId, useCachedValue) }
        // With useCachedValue false the cache is not read at all, but a successful server response
        // still overwrites it.
        val cachedValue = if (useCachedValue) getCachedPttValue(cubeId) else null
        // A cached value is returned as is, without asking the server
        if (useCachedValue && cachedValue != null) {
            return Result.success(cachedValue)
        }
        return runCatching {
            privateApi.getCubeSettings(cubeId)
        }.onFailure { error ->
            PlottLogger.errorLazy(TAG, error) { buildIsPttEnabledFailureMessage(cubeId) }
        }.onSuccess {
            cacheCubeSettings(cubeId, it.data)
        }.map { it.data.isPttMode }
    }

    private fun getCachedPttValue(cubeId: Long): Boolean? {
        PlottLogger.debugLazy(TAG) { buildGetCachedPttMessage(cubeId) }
        val key = String.format(IS_PTT_ENABLED_FORMAT, cubeId)
        // getBoolean needs a default value, so the contains check is what tells apart a cube that
        // was never cached (null, which falls through to the server) from a cached false.
        val cachedValue = if (preferences.contains(key)) preferences.getBoolean(key, false) else null
        PlottLogger.debugLazy(TAG) { buildCachedPttResultMessage(cubeId, cachedValue)}
        return cachedValue
    }

    private fun buildGetCachedPttMessage(cubeId: Long): String =
        "getCachedPttValue(cubeId=$cubeId)"

    private fun buildCachedPttResultMessage(cubeId: Long, cachedValue: Boolean?): String =
        "getCachedPttValue(cubeId=$cubeId): cachedValue=$cachedValue"

    private fun buildIsPttEnabledMessage(cubeId: Long, useCachedValue: Boolean): String =
        "isPttEnabled(cubeId=$cubeId, useCachedValue=$useCachedValue)"

    private fun buildIsPttEnabledFailureMessage(cubeId: Long): String =
        "isPttEnabled($cubeId) failed"

    private fun buildSetPttEnabledMessage(cubeId: Long): String =
        "setPttEnabled(cubeId=$cubeId)"

    private fun buildSetIsPttEnabledFailureMessage(cubeId: Long, enabled: Boolean): String =
        "setIsPttEnabled($cubeId, $enabled) failed"

    private fun buildUpdatePttCacheMessage(
        cubeId: Long,
        settings: CubeSettings
    ): String = "updatePttCache(cubeId=$cubeId, isPttEnabled=${settings.isPttMode})"
}
