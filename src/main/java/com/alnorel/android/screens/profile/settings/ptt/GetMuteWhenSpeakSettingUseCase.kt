/*
 * Reads a cube's push-to-talk setting, preferring the cached value, as an Rx Single run on the
 * given schedulers. setCubeId must be called before each build, because building consumes and
 * resets the stored ID.
 */
package com.alnorel.android.screens.profile.settings.ptt

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import kotlinx.coroutines.rx2.rxSingle
import io.reactivex.Single
import com.alnorel.android.screens.rx.SingleUseCase2

class GetMuteWhenSpeakSettingUseCase(
    private val repository: AudioSettingsRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread)  {

    private var cubeId: Long = INVALID_CUBE_ID

    override fun buildUseCaseSingle2(): Single<Boolean> {
        if (cubeId < 1L) throw IllegalArgumentException("invalid cubeId: $cubeId")
        val cubeId = this.cubeId
        // After the reset, a second build without a new setCubeId call throws
        // IllegalArgumentException.
        this.cubeId = INVALID_CUBE_ID
        // getOrThrow turns a failed Result into an error of the Single.
        return rxSingle { repository.isPttEnabled2(cubeId, useCachedValue = true).getOrThrow() }
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        if (cubeId < 1L) throw IllegalArgumentException("invalid cubeId: $cubeId")
        this.cubeId = cubeId
    }

    companion object {

        private const val INVALID_CUBE_ID = -1L
    }
}
