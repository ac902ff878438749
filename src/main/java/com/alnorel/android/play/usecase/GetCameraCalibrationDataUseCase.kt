/*
 * Fetches the camera calibration settings for one cube from the cube repository as a Single, on
 * the schedulers given to the base use case. Call setCubeId before each build, because building
 * consumes the stored id.
 */
package com.alnorel.android.play.usecase

import androidx.annotation.IntRange
import io.reactivex.Single
import io.reactivex.Scheduler
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class GetCameraCalibrationDataUseCase constructor(
    private val cubeRepository: CubeRepository,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CalibrationSettings>(threadExecutor, postExecutionThread) {

    private var cubeId: Long = 0

    override fun buildUseCaseSingle2(): Single<CalibrationSettings> {
        if (cubeId < 0) {
            throw IllegalArgumentException("cubeId can't be less 0: $cubeId")
        }
        val cubeId = this.cubeId
        // Resetting to -1 makes a later build without a new setCubeId fail the check above instead
        // of repeating the request; the field starts at 0, which passes.
        this.cubeId = -1
        return cubeRepository.getCalibrationSettings(cubeId)
    }

    /**
     * Sets cube identifier.
     *
     * @param cubeId non-negative value expected
     */
    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        if (cubeId < 0) {
            throw IllegalArgumentException("cubeId can't be less 0: $cubeId")
        }
        this.cubeId = cubeId
    }
}
