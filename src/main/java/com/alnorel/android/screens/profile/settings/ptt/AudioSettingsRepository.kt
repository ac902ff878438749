package com.alnorel.android.screens.profile.settings.ptt

import androidx.annotation.IntRange
import com.alnorel.android.core.network.entity.cube.CubeSettings

/**
 * Push-to-talk setting per cube, read from the server or a local cache. Cube ids start at 1.
 */
interface AudioSettingsRepository {

    /**
     * Updates PTT settings cache for the specified cube
     */
    fun cacheCubeSettings(@IntRange(from = 1) cubeId: Long, cubeSettings: CubeSettings)

    /**
     * Sets push-to-talk state for the specified cube
     *
     * @return updated PTT setting state
     */
    suspend fun setPttEnabled2(@IntRange(from = 1) cubeId: Long, enabled: Boolean): Result<Boolean>

    /**
     * Gets push-to-talk state for the specified cube
     *
     * @param useCachedValue prefer cached setting value (if available)?
     * @return whether PTT is enabled for the specified cube
     */
    suspend fun isPttEnabled2(
        @IntRange(from = 1) cubeId: Long,
        useCachedValue: Boolean
    ): Result<Boolean>
}
