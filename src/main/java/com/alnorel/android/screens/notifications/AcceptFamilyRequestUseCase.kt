/*
 * Accepts a family invite for one cube through the repository, using the cube id that setCubeId
 * stores on this instance.
 */
package com.alnorel.android.screens.notifications

import androidx.annotation.IntRange
import com.alnorel.android.screens.rx.CompletableUseCase2
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Accept a family invitation for Cube.
 */
class AcceptFamilyRequestUseCase(
    private val repository: IFamilyInviteRespondRepository,
    threadExecutor: Scheduler?,
    postExecutionThread: Scheduler?
) : CompletableUseCase2(threadExecutor, postExecutionThread) {

    /**
     * -1 means the id is unset; buildUseCaseCompletable fails until setCubeId stores a positive
     * id.
     */
    private var cubeId: Long = -1

    /**
     * Call this before the use case runs, because the id is read only when the Completable is
     * built.
     */
    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        require(cubeId > 0) { "cubeId should be greater than 0" }
        this.cubeId = cubeId
    }

    override fun buildUseCaseCompletable(): Completable {
        // check throws IllegalStateException, so running the use case before setCubeId fails
        // before any request is made.
        check(cubeId > 0) { "cubeId should be set with #setCubeId(int) method" }
        return repository.acceptFamilyRequest(cubeId)
    }
}
