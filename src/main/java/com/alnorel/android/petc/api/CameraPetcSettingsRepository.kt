package com.alnorel.android.petc.api

import androidx.annotation.IntRange
import com.symetec.wq9
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData

interface CameraPetcSettingsRepository {
    fun getSettings(@IntRange(from = 1) cubeId: Long): wq9<AlarmingData>
    fun updatePetcSettings(@IntRange(from = 1) cubeId: Long, data: AlarmingData): wq9<AlarmingData>
}
