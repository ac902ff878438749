/*
 * Deletes one cube's calibration settings as an Rx Completable. setCubeId validates and stores an
 * id, and building the completable reads that id, asks the repository to delete, then resets the
 * stored id to -1.
 */
package com.alnorel.android.screens.camera.settings.base.info

import androidx.compose.runtime.internal.StabilityInferred
import io.reactivex.Completable
import io.reactivex.Scheduler
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.screens.rx.CompletableUseCase2

@StabilityInferred(parameters = 0)
class DeleteCalibrationDataUseCase(
    private val cubeRepository: CubeRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : CompletableUseCase2(
    threadExecutor,
    postExecutionThread
) {
    private var pendingCubeId: Long? = null

    override fun buildUseCaseCompletable(): Completable {
        val cubeId = pendingCubeId.validateCubeId()
        try {
            return cubeRepository.deleteCalibrationSettings(cubeId)
        } finally {
            // Runs once the repository returns its Completable, before anyone subscribes. A second
            // build without a new setCubeId therefore fails, because -1 is rejected by cubeId > 0.
            pendingCubeId = -1L
        }
    }

    /**
     * A null id throws from requireNotNull, and 0 or negative ids throw from require.
     */
    private fun Long?.validateCubeId(): Long {
        val cubeId = requireNotNull(this)
        require(cubeId > 0) { "cubeId can't be less 1: $cubeId" }
        return cubeId
    }

    fun setCubeId(
        @androidx.annotation.IntRange(
            from = 1L
        ) cubeId: Long
    ) {
        cubeId.validateCubeId()
        pendingCubeId = cubeId
    }
}
