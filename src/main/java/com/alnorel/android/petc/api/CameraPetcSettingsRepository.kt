/*
 * Reads and writes the alarming settings of one cube as single-shot Rx results, and lint flags any
 * cube id below 1.
 */
package com.alnorel.android.petc.api

import androidx.annotation.IntRange
import io.reactivex.Single
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData

interface CameraPetcSettingsRepository {
    fun getSettings(@IntRange(from = 1) cubeId: Long): Single<AlarmingData>
    fun updatePetcSettings(@IntRange(from = 1) cubeId: Long, data: AlarmingData): Single<AlarmingData>
}
