/*
 * Stores a cube id and an enabled flag through setMuteWhenSpeak, then buildUseCaseSingle2 checks
 * them, clears them and returns a Single that runs the repository's setPttEnabled2 in a coroutine,
 * throwing on failure. setMuteWhenSpeak must be called before every build, because each build
 * resets both values.
 */
package com.alnorel.android.screens.profile.settings.ptt

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import com.alnorel.android.screens.rx.SingleUseCase2

class SetMuteWhenSpeakSettingUseCase(
        private val audioSettingsRepository: AudioSettingsRepository,
        threadExecutor: Scheduler,
        postExecutionThread: Scheduler
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread) {

    /**
     * -1 means no id is pending, and the build rejects anything below 1.
     */
    private var cubeId: Long = -1
    private var pendingEnabled: Boolean? = null

    override fun buildUseCaseSingle2(): Single<Boolean> {
        require(cubeId >= 1) { "invalid cubeId == $cubeId" }
        val enabled = pendingEnabled ?: throw IllegalArgumentException("mEnabled shouldn't be null")
        // The values are copied to locals before the reset so the lazily run rxSingle block still
        // sees them.
        val id = cubeId
        // Parameters are consumed by a single build
        pendingEnabled = null
        cubeId = -1
        return rxSingle {
            audioSettingsRepository.setPttEnabled2(
                    cubeId = id,
                    enabled = enabled
            ).getOrThrow()
        }
    }

    fun setMuteWhenSpeak(
            @IntRange(from = 1) cubeId: Long,
            enabled: Boolean
    ) {
        require(cubeId >= 1) { "invalid cubeId == $cubeId" }
        this.cubeId = cubeId
        this.pendingEnabled = enabled
    }
}
