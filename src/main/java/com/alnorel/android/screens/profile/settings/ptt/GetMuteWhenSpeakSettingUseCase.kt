package com.alnorel.android.screens.profile.settings.ptt

import androidx.annotation.IntRange
import com.symetec.fz8
import com.symetec.pr8
import com.symetec.wq9
import com.alnorel.android.screens.rx.SingleUseCase2

class GetMuteWhenSpeakSettingUseCase(
    private val repository: AudioSettingsRepository,
    threadExecutor: fz8,
    postExecutionThread: fz8
) : SingleUseCase2<Boolean>(threadExecutor, postExecutionThread)  {

    private var cubeId: Long = INVALID_CUBE_ID

    override fun buildUseCaseSingle2(): wq9<Boolean> {
        // setCubeId must be called before every build. A second build without it fails here.
        if (cubeId < 1L) throw IllegalArgumentException("invalid cubeId: $cubeId")
        val cubeId = this.cubeId
        // Reset so a stale id is never reused by the next build.
        this.cubeId = INVALID_CUBE_ID
        // Uses the cached value when present. getOrThrow turns a failed Result into the single's
        // error.
        return pr8.c { repository.isPttEnabled2(cubeId, useCachedValue = true).getOrThrow() }
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        if (cubeId < 1L) throw IllegalArgumentException("invalid cubeId: $cubeId")
        this.cubeId = cubeId
    }

    companion object {

        private const val INVALID_CUBE_ID = -1L
    }
}
