/*
 * Collects partial changes to a cube's settings and sends them as one update request on build,
 * mapping the returned CubeSettings to a model. Each setter merges one field into updateModel with
 * copy. Building resets the id to -1 and the model to empty, so each execution needs fresh setter
 * calls.
 */
package com.alnorel.android.screens.camera.settings.base.info

import android.text.TextUtils
import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.network.entity.cube.UpdateCubeSettingsModel
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.screens.rx.SingleUseCase2

class UpdateCameraSettingsUseCase(
        private val cubeRepository: CubeRepository,
        private val cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>
        , threadExecutor: Scheduler
        , postExecutionThread: Scheduler
): SingleUseCase2<CubeSettingsModel>(threadExecutor, postExecutionThread) {

    private var cubeId: Long? = null
    /**
     * Example: setSoundEnabled(5, true) then setMotionEnabled(5, false) sets both fields here and
     * leaves cubeId at 5. When ids differ, the last setter's id wins.
     */
    private var updateModel: UpdateCubeSettingsModel = UpdateCubeSettingsModel()

    override fun buildUseCaseSingle2(): Single<CubeSettingsModel> {
        // Throws when no setter has run since construction (null) or since the last build (-1).
        val id = checkCubeId(cubeId)

        try {
            return cubeRepository.updateCubeSettings(
                    id,
                    updateModel
            )
            .map {
                toSettingsModel(it)
            }
        } finally {
            //Resetting state
            cubeId = -1
            // finally runs after updateCubeSettings has already received the id and the old model
            // object. Replacing the field therefore leaves the request just built unchanged.
            updateModel = UpdateCubeSettingsModel()
        }
    }

    fun setEnabled(@IntRange(from = 1) cubeId: Long, isEnabled: Boolean) {
        this.cubeId = checkCubeId(cubeId)
        updateModel = updateModel.copy(enabled = isEnabled)
    }

    fun setSoundEnabled(@IntRange(from = 1) cubeId: Long, enabled: Boolean) {
        this.cubeId = checkCubeId(cubeId)
        updateModel = updateModel.copy(soundEnabled = enabled)
    }

    fun setMotionEnabled(@IntRange(from = 1) cubeId: Long, enabled: Boolean) {
        this.cubeId = checkCubeId(cubeId)
        updateModel = updateModel.copy(motionEnabled = enabled)
    }

    fun setAlnorelName(@IntRange(from = 1) cubeId: Long, alnorelName: String) {
        this.cubeId = checkCubeId(cubeId)

        // TextUtils.isEmpty is true for null and for "", so both are rejected. A string of spaces
        // still passes.
        if (TextUtils.isEmpty(alnorelName)) {
            throw IllegalArgumentException("alnorelName can't be null")
        }

        updateModel = updateModel.copy(alnorelName = alnorelName)
    }

    fun setSharedThreatsLimit(@IntRange(from = 1) cubeId: Long, @IntRange(from = 1, to = 4)treatLimit: Int) {
        this.cubeId = checkCubeId(cubeId)

        // Only 1 to 4 inclusive is accepted: 0 or 5 throw, while 4 is stored.
        if (treatLimit < 1 || treatLimit > 4) {
            throw IllegalArgumentException("invalid sharedThreatsLimit $treatLimit")
        }

        updateModel = updateModel.copy(sharedThreatsLimit = treatLimit)
    }

    private fun checkCubeId(cubeId: Long?): Long {
        if (cubeId == null) throw IllegalArgumentException("Required value was null.")
        if (cubeId < 1) throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        return cubeId
    }

    private fun toSettingsModel(entity: CubeSettings): CubeSettingsModel {
        return cubeSettingsModelMapper.transform(entity)
    }
}
