/*
 * Sends a treat throw for a cube in two steps: scheduleThrow validates and stores the cube id and
 * power, and the next build validates them again, resets both, and returns the repository's
 * setRepeatTrial Completable.
 */
package com.alnorel.android.screens.play

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Completable
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

class ThrowTreatUseCase(
    private val mCubeRepository: CubeRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    private var cubeId = -1L
    private var throwPower = -1

    /**
     * Valid input is cubeId of 1 or more and throwPower from 23 to 99 inclusive. For example,
     * scheduleThrow(5, 100) throws IllegalArgumentException, while (5, 99) is stored.
     */
    private fun validateThrow(cubeId: Long, throwPower: Int): Pair<Long, Int> {
        require(cubeId >= 1) { "cubeId can't be less than 1: $cubeId" }
        require(23 <= throwPower && throwPower < 100) {
            "throwPower is invalid: $throwPower"
        }
        return cubeId to throwPower
    }

    override fun buildUseCaseCompletable(): Completable {
        val (cubeId, throwPower) = validateThrow(this.cubeId, this.throwPower)
        // Resetting to the -1 sentinels makes a second build without a new scheduleThrow fail
        // validation instead of repeating the throw.
        this.cubeId = -1
        this.throwPower = -1
        return mCubeRepository.setRepeatTrial(cubeId, throwPower)
    }

    fun scheduleThrow(
        @IntRange(from = 1) cubeId: Long,
        @IntRange(from = 23, to = 99) throwPower: Int
    ) {
        validateThrow(cubeId, throwPower)
        this.cubeId = cubeId
        this.throwPower = throwPower
    }
}
