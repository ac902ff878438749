/*
 * Sends a cube's auto-shoot settings to CubeRepository and returns the settings it gets back as a
 * CubeSettingsModel. updateSettings validates and stores a cube id and a settings model. The next
 * build checks them again, turns the model into an AutoShootSettings entity and clears both
 * fields, so every build needs its own updateSettings call first.
 */
package com.alnorel.android.screens.camera.settings.autoshoot

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.AutoShootSettings
import com.alnorel.android.core.network.entity.cube.AutoshootScheduleItem
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.AutoshootScheduleItemModel
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.screens.rx.SingleUseCase2
import java.util.concurrent.TimeUnit

class UpdateAutoShootSettingsUseCase(
    private val cubeRepository: CubeRepository,
    private val cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>,
    private val scheduleItemMapper: Mapper<AutoshootScheduleItemModel, AutoshootScheduleItem>,

    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CubeSettingsModel>(threadExecutor, postExecutionThread) {

    /**
     * Null until updateSettings runs and -1 after a build; either state makes the next build throw
     * IllegalArgumentException.
     */
    private var cubeId: Long? = null
    private var pendingSettings: CubeSettingsModel? = null

    override fun buildUseCaseSingle2(): Single<CubeSettingsModel> {
        // Destructuring yields non-null local copies, since the mutable properties themselves
        // can't be smart-cast.
        val (cubeId, cubeSettingsModel) = validateAndPair(
            cubeId,
            pendingSettings
        )
        // The finally block runs once the Single has been assembled, not when it completes, and
        // also when building the entity throws; the returned Single keeps the values captured
        // here.
        try {
            val autoShootSettingsModel = AutoShootSettings(
                cubeSettingsModel.isAutoShootEnabled(),
                scheduleItemMapper.transform(
                    cubeSettingsModel.getScheduleItemModels().toList()
                ),
                cubeSettingsModel.getAutoShootPower(),
                cubeSettingsModel.getAutoShootCount()
            )
            // Fails with a timeout error if the repository doesn't emit within 30 s.
            return cubeRepository.updateAutoShootSettings(cubeId, autoShootSettingsModel)
                .timeout(30000, TimeUnit.MILLISECONDS)
                .map(::mapSettings)
        } finally {
            // Parameters are single-use; they have to be set again before the next build.
            this.cubeId = -1L
            this.pendingSettings = null
        }
    }

    private fun validateAndPair(
        cubeId: Long?,
        cubeSettingsModel: CubeSettingsModel?
    ): Pair<Long, CubeSettingsModel> {
        // requireNotNull throws IllegalArgumentException on null and smart-casts cubeId to Long
        // for the range check; for example 5 passes, while 0 or the -1 left by a previous build
        // fails that check.
        requireNotNull(cubeId)
        require(cubeId > 0) {
            "cubeId can't be less than 1: $cubeId"
        }
        require(cubeSettingsModel != null) {
            "cubeSettingsModel can't be null"
        }
        return cubeId to cubeSettingsModel
    }

    private fun mapSettings(
        settings: CubeSettings
    ): CubeSettingsModel {
        return cubeSettingsModelMapper.transform(settings)
    }

    fun updateSettings(@IntRange(from = 1) cubeId: Long, cubeSettingsModel: CubeSettingsModel) {
        validateAndPair(cubeId, cubeSettingsModel)
        this.cubeId = cubeId
        this.pendingSettings = cubeSettingsModel
    }
}
