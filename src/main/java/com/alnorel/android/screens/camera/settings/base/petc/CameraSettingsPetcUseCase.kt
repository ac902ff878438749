/*
 * Loads three things for one cube in parallel: its model, its alarming settings and its care data.
 * It then zips them into a single PetcSettingsBundle. Callers must call setCubeId before every
 * execution, because building the Single uses up the id and resets it to -1. If the device is
 * offline, the bundle gets null alarming data. Any other failure from the three sources fails the
 * whole Single.
 */
package com.alnorel.android.screens.camera.settings.base.petc

import androidx.annotation.IntRange
import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData
import com.alnorel.android.model.Mapper
import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.core.network.entity.care.CareData
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.petc.api.exception.DeviceOfflineException
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.screens.rx.SingleUseCase2
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single

@StabilityInferred(parameters = 0)
class CameraSettingsPetcUseCase(
    private val settingsRepository: CameraPetcSettingsRepository,
    private val cubeRepository: CubeRepository,
    private val careRepository: CareRepository,
    private val cubeModelMapper: Mapper<Cube, CubeModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<CameraSettingsPetcUseCase.PetcSettingsBundle>(threadExecutor, postExecutionThread) {

    /**
     * 0 means unset, and so does -1 after a build; only values of 1 or more let
     * buildUseCaseSingle2 proceed.
     */
    private var cubeId: Long = 0

    override fun buildUseCaseSingle2(): Single<PetcSettingsBundle> {
        // This fires when setCubeId was not called since the last build: cubeId is 0 on first use
        // and -1 afterwards.
        if (cubeId < 1) throw IllegalArgumentException("cubeId can't be less than 1: $cubeId")
        val cubeId = cubeId
        // The field is cleared after being copied to a local, so each setCubeId serves exactly one
        // build; building again without a new id throws.
        this.cubeId = -1

        // The repository's Cube is mapped to the UI-facing CubeModel, and this lookup is
        // subscribed on the io scheduler.
        val cubeModelFlow = cubeRepository.getCubeById(cubeId).map {
            cubeModelMapper.transform(it)
        }.subscribeOn(Schedulers.io())

        // A device that is offline yields no alarming data instead of failing the whole load
        val alarmingOrEmptyFlow = settingsRepository.getSettings(cubeId).map {
            it.toOptional()
        }.onErrorResumeNext {
                if (it is DeviceOfflineException) {
                    Single.just(None)
                } else {
                    Single.error(it)
                }
            }

        // This branch's value is later unwrapped, so care data may be absent and then ends up as
        // null in the bundle.
        val careFlow = careRepository.getCareData(cubeId)
            .subscribeOn(Schedulers.io())

        // zip emits only after all three branches succeed. The alarming branch sets no scheduler
        // of its own, so it subscribes on whatever thread subscribes to the zip.
        return Single.zip(
            cubeModelFlow, alarmingOrEmptyFlow, careFlow
        ) { cube, optionalAlarmingData, optionalCareData ->
            PetcSettingsBundle(
                cube,
                optionalAlarmingData.unwrap(),
                optionalCareData.unwrap()
            )
        }
    }

    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        if (cubeId < 1) throw IllegalArgumentException("Invalid cubeId: $cubeId")
        this.cubeId = cubeId
    }

    /**
     * A value holder built by the zip: alarmingData is null when the device was offline, and
     * careData is null when no care data was present.
     */
    class PetcSettingsBundle(
        val cube: CubeModel,
        val alarmingData: AlarmingData?,
        val careData: CareData?
    ) {
        override fun toString(): String {
            return "PetcSettingsBundle(cube=$cube, alarmingData=$alarmingData, careData=$careData)"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is PetcSettingsBundle) return false

            if (cube != other.cube) return false
            if (alarmingData != other.alarmingData) return false
            return careData == other.careData
        }

        override fun hashCode(): Int {
            var result = cube.hashCode()
            // Kotlin's hashCode on a null reference yields 0, so bundles whose nullable fields are
            // absent still hash consistently with equals.
            result = 31 * result + alarmingData.hashCode()
            result = 31 * result + careData.hashCode()
            return result
        }
    }
}
