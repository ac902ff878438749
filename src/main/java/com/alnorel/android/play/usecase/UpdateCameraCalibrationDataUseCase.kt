/*
 * Sends new calibration settings for a cube to the private API and emits the returned data as an
 * Optional. setParams validates and stores the id and settings. The build step validates the
 * stored pair again, so building before setParams throws IllegalArgumentException from
 * requireNotNull. Unlike the get use case, the stored params are kept after a build.
 */
package com.alnorel.android.play.usecase

import androidx.annotation.IntRange
import io.reactivex.Single
import io.reactivex.Scheduler
import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.Optional
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings
import com.alnorel.android.screens.rx.SingleUseCase2
import java.util.NoSuchElementException

class UpdateCameraCalibrationDataUseCase constructor(
    private val privateApi: PrivateApi,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Optional<CalibrationSettings>>(threadExecutor, postExecutionThread) {

    private var cubeId: Long? = null
    private var calibrationSettings: CalibrationSettings? = null

    override fun buildUseCaseSingle2(): Single<Optional<CalibrationSettings>> {
        val (cubeId, calibrations) =
            validateUpdateParams(cubeId, calibrationSettings)
        // A NoSuchElementException from the request becomes an empty None result, not an error;
        // any other failure passes through unchanged.
        return privateApi.updateCalibrationSettings(cubeId, calibrations)
            .map { it.data.toOptional() }
            .onErrorResumeNext { if (it is NoSuchElementException) Single.just(None) else Single.error(it) }
    }

    fun setParams(
        @IntRange(from = 0) cubeId: Long,
        calibrationSettings: CalibrationSettings
    ) {
        validateUpdateParams(cubeId, calibrationSettings)
        this.cubeId = cubeId
        this.calibrationSettings = calibrationSettings
    }

    /**
     * Returns both values as non-null. It throws IllegalArgumentException if either value is null
     * or the id is below 1; for example, an id of 0 throws.
     */
    private fun validateUpdateParams(
        cubeId: Long?,
        calibrationSettings: CalibrationSettings?
    ): Pair<Long, CalibrationSettings> {
        val cubeId = requireNotNull(cubeId)
        if (cubeId < 1) {
            throw IllegalArgumentException("Cube id can't be less 1")
        }
        val calibrationSettings = requireNotNull(calibrationSettings)
        return cubeId to calibrationSettings
    }
}
