/*
 * Declines a family invite for one cube through the repository, using the id that setCubeId stores
 * beforehand.
 */
package com.alnorel.android.screens.notifications

import androidx.annotation.IntRange
import com.alnorel.android.screens.rx.CompletableUseCase2
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Decline a family invitation for Cube.
 */
class DeclineFamilyRequestUseCase(
    private val repository: IFamilyInviteRespondRepository,
    threadExecutor: Scheduler?,
    postExecutionThread: Scheduler?
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * -1 until setCubeId runs; buildUseCaseCompletable passes this value on without checking it.
     */
    private var cubeId: Long = -1

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        require(cubeId > 0) { "cubeId should be greater than 0" }
        this.cubeId = cubeId
    }

    /**
     * FamilyInviteRespondRepository rejects an unset -1 with IllegalArgumentException when this
     * Completable is built.
     */
    override fun buildUseCaseCompletable(): Completable = repository.declineFamilyRequest(cubeId)
}
