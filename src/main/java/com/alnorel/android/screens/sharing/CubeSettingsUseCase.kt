/*
 * Loads the settings of one cube from CubeRepository, caches them in AudioSettingsRepository, then
 * maps them to a CubeSettingsModel, running as a Single on the two schedulers passed to the base
 * class. Callers must call setCubeId before every build. The build reads the stored id and then
 * resets it, so each id serves exactly one request.
 */
package com.alnorel.android.screens.sharing

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.screens.profile.settings.ptt.AudioSettingsRepository
import com.alnorel.android.screens.rx.SingleUseCase2

class CubeSettingsUseCase(
    private val cubeRepository: CubeRepository,
    private val audioSettingsRepository: AudioSettingsRepository,
    private val cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CubeSettingsModel>(threadExecutor, postExecutionThread) {

    /**
     * Starts at 0 so that building before any setCubeId fails in checkCubeId rather than asking
     * the repository for cube 0.
     */
    private var pendingCubeId: Long = 0

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        checkCubeId(cubeId)
        pendingCubeId = cubeId
    }

    override fun buildUseCaseSingle2(): Single<CubeSettingsModel> {
        // The -1 left by a previous build also fails here: for example, build, build again without
        // setCubeId, and the second call throws.
        checkCubeId(pendingCubeId)
        val id = pendingCubeId
        // The id is consumed by this build; a new one must be set before the next call
        pendingCubeId = -1
        // The doOnSuccess runs before the map, so the audio cache holds the raw CubeSettings under
        // this id before the mapped model reaches the subscriber; an error from the repository
        // skips both steps.
        return cubeRepository.getCubeSettings(id)
            .doOnSuccess { saveAudioSettings(audioSettingsRepository, id, it!!) }
            .map { transformSettings(cubeSettingsModelMapper, it) }
    }

    private fun checkCubeId(id: Long) {
        // Rejects zero and every negative value, which covers both the initial 0 and the -1 reset
        // marker.
        if (id <= 0) {
            throw IllegalArgumentException("cubeId can't be less or equal to 0: $id")
        }
    }

    private companion object {

        private fun transformSettings(
            cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>,
            cubeSettings: CubeSettings
        ): CubeSettingsModel {
            return cubeSettingsModelMapper.transform(cubeSettings)
        }

        private fun saveAudioSettings(
            audioSettingsRepository: AudioSettingsRepository,
            cubeId: Long,
            cubeSettings: CubeSettings
        ) {
            audioSettingsRepository.cacheCubeSettings(cubeId, cubeSettings)
        }
    }
}
