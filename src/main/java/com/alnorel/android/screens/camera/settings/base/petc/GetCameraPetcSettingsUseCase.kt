/*
 * Fetches the alarming settings for one cube as an Optional, and turns every failure into an empty
 * Optional. Like the bundle loader, it needs setCubeId before each build and clears the id
 * afterwards.
 */
package com.alnorel.android.screens.camera.settings.base.petc

import androidx.annotation.IntRange
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData
import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.Single

@StabilityInferred(parameters = 0)
class GetCameraPetcSettingsUseCase(
    mRepository: CameraPetcSettingsRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Optional<AlarmingData>>(threadExecutor, postExecutionThread) {

    private val repository = mRepository

    private var cubeId: Long = 0

    /**
     * Starting at -1 means a build attempted before setCubeId fails the cubeId < 1 check below.
     */
    init {
        this.cubeId = -1
    }

    override fun buildUseCaseSingle2(): Single<Optional<AlarmingData>> {
        if (cubeId < 1) throw IllegalStateException("mCubeId not set: $cubeId")
        val cubeId = cubeId
        // Resetting after copying to a local means the next execution needs a fresh setCubeId
        // call.
        this.cubeId = -1

        return repository.getSettings(cubeId).map {
            it.toOptional()
        }.onErrorResumeNext {
            // Every error, not just DeviceOfflineException, becomes None here, so callers cannot
            // tell an offline device from other failures.
            Single.just(None)
        }
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        if (cubeId < 1) throw IllegalArgumentException("Invalid cubeId: $cubeId")
        this.cubeId = cubeId
    }
}
