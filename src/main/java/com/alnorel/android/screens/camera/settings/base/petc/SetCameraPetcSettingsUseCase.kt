/*
 * Sends one camera's alarm settings to the repository as an Rx Single. Callers must call
 * setCubeData first; the build step then checks the stored id and data, clears both and calls
 * updatePetcSettings, so every execution needs a fresh setCubeData call or it throws
 * IllegalArgumentException.
 */
package com.alnorel.android.screens.camera.settings.base.petc

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class SetCameraPetcSettingsUseCase(
    private val repository: CameraPetcSettingsRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler,
) : SingleUseCase2<AlarmingData>(threadExecutor, postExecutionThread) {

    private var cubeId = -1L
    private var data: AlarmingData? = null

    override fun buildUseCaseSingle2(): Single<AlarmingData> {
        // Locals keep the checked values after the fields are reset below; a cubeId of 0 or -1 is
        // rejected.
        val cubeId = cubeId
        if (cubeId < 1L) throw IllegalArgumentException("Invalid cubeId: $cubeId")

        val data = data
        if (data == null || !data.hasAlarmSettings()) {
            throw IllegalArgumentException("data is not valid")
        }

        // The stored parameters are consumed by a single execution
        this.cubeId = -1L
        this.data = null

        return repository.updatePetcSettings(cubeId, data)
    }

    fun setCubeData(@IntRange(from = 1) cubeId: Long, data: AlarmingData) {
        if (cubeId < 1L) throw IllegalArgumentException("Invalid cubeId: $cubeId")

        if (!data.hasAlarmSettings()) {
            throw IllegalArgumentException("data is not valid")
        }

        this.cubeId = cubeId
        this.data = data
    }
}
