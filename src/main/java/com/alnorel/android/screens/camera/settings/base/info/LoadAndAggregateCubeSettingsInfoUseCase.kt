/*
 * Fetches a cube's model, settings, calibration settings and status, zips them into one
 * SettingsWrapper, then adds the Alexa state when the cube supports it. Call setCubeId before
 * every build, because building resets the stored id to -1. The whole chain subscribes on the
 * RxJava io scheduler.
 */
package com.alnorel.android.screens.camera.settings.base.info

import androidx.annotation.IntRange
import io.reactivex.Scheduler
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import com.alnorel.android.model.Mapper
import com.alnorel.android.core.avs.AlexaRepository
import com.alnorel.android.core.network.entity.calibration.CalibrationSettings
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.network.entity.cube.CubeSettings
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeSettingsModel
import com.alnorel.android.model.types.Capability
import com.alnorel.android.model.types.CubeStatusType
import com.alnorel.android.petc.api.repository.PetcRepositorySync
import com.alnorel.android.petc.api.repository.getStatus
import com.alnorel.android.screens.rx.SingleUseCase2

class LoadAndAggregateCubeSettingsInfoUseCase(
    private val cubeRepository: CubeRepository,
    private val cubeModelMapper: Mapper<Cube, CubeModel>,
    private val cubeSettingsModelMapper: Mapper<CubeSettings, CubeSettingsModel>,
    private val alexaRepository: AlexaRepository,
    private val petcRepositorySync: PetcRepositorySync,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
): SingleUseCase2<SettingsWrapper>(threadExecutor, postExecutionThread) {

    /**
     * Starts at 0, which checkCubeId rejects, so building before setCubeId throws
     * IllegalArgumentException.
     */
    private var cubeId: Long = 0

    /**
     * @param cubeId cube id
     */
    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        // Checking here makes a bad id fail at the caller rather than later, when the use case is
        // built.
        checkCubeId(cubeId)
        this.cubeId = cubeId
    }

    override fun buildUseCaseSingle2(): Single<SettingsWrapper> {
        checkCubeId(cubeId)
        // The local copy is needed because the field is reset on the next line, before the
        // repository calls below read the id.
        val cubeId: Long = cubeId
        //Resetting state
        this.cubeId = -1
        // zip waits for all four sources and calls the combiner once. If any source errors, the
        // whole Single errors and the Alexa step never runs.
        return Single.zip(
                cubeRepository.getCubeById(cubeId).map(this::toCubeModel)
                , cubeRepository.getCubeSettings(cubeId).map(this::toSettingsModel)
                , cubeRepository.getCalibrationSettings(cubeId)
                , petcRepositorySync.getStatus(cubeId).map(this::toCubeStatusType)
        ) { cube: CubeModel, settings: CubeSettingsModel, calibrationSettings: CalibrationSettings, statusType: CubeStatusType ->
            combineSettings(cube, settings, calibrationSettings, statusType)
        }.flatMap(this::fetchAlexaStateIfNeeded).subscribeOn(Schedulers.io())
    }

    /**
     * Only cubes listing Capability.ALEXA trigger an Alexa lookup; others pass through unchanged.
     * The wrapper is changed in place and returned as the same object.
     */
    private fun fetchAlexaStateIfNeeded(settingsWrapper: SettingsWrapper): SingleSource<SettingsWrapper> {
        return if (settingsWrapper.cubeModel.capabilities.contains(Capability.ALEXA)) {
            // firstOrError takes the first emitted state and ends the subscription. If the stream
            // completes without emitting, the Single fails with NoSuchElementException.
            alexaRepository.observeState2(settingsWrapper.cubeModel.id).firstOrError().map {
                settingsWrapper.alexaState = it
                settingsWrapper
            }
        } else {
            Single.just(settingsWrapper)
        }
    }

    private fun checkCubeId(cubeId: Long) {
        if (cubeId < 1) throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
    }

    private fun toCubeModel(entity: Cube): CubeModel {
        return cubeModelMapper.transform(entity)
    }

    private fun toSettingsModel(entity: CubeSettings): CubeSettingsModel {
        return cubeSettingsModelMapper.transform(entity)
    }

    private fun toCubeStatusType(status: PetcRepositorySync.Status): CubeStatusType {
        return CubeStatusType.from(status)
    }

    private fun combineSettings(cubeModel: CubeModel, cubeSettings: CubeSettingsModel, calibrationSettings: CalibrationSettings, cubeStatusType: CubeStatusType): SettingsWrapper {
        // The status is stored on the cube model itself, not on the wrapper.
        cubeModel.cubeStatusType = cubeStatusType
        return SettingsWrapper(cubeModel, cubeSettings, calibrationSettings)
    }
}
