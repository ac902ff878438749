/*
 * Loads a cube and its alarming settings for an id set beforehand, and emits pairs of the mapped
 * model and the nullable settings. setCubeId must be called before each build, because building
 * consumes the id and resets it. The settings stream starts empty and falls back to empty on
 * error, so a settings failure does not fail the combined stream.
 */
package com.alnorel.android.screens.play.usecases

import androidx.annotation.IntRange
import androidx.core.util.Pair
import io.reactivex.Scheduler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.common.old.cubeapi.entity.config.AlarmingData
import com.alnorel.android.model.Mapper
import com.alnorel.android.common.old.optional.None
import com.alnorel.android.common.old.optional.toOptional
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.model.CubeModel
import com.alnorel.android.petc.api.CameraPetcSettingsRepository
import com.alnorel.android.screens.rx.UseCase2

class CubeDetailsUseCase(
    private val cubeRepository: CubeRepository,
    private val petcSettingsRepository: CameraPetcSettingsRepository,
    private val cubeModelMapper: Mapper<Cube, CubeModel>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : UseCase2<Pair<CubeModel, AlarmingData?>>(threadExecutor, postExecutionThread) {

    /**
     * -1 means no id is set. Any value below 1 fails both require checks.
     */
    private var cubeId: Long = -1

    /**
     *
     * @param cubeId must be > 0
     */
    fun setCubeId(@IntRange(from = 1) cubeId: Long) {
        require(cubeId >= 1) { "cubeId can't be less than 1: $cubeId" }
        this.cubeId = cubeId
    }

    override fun buildUseCaseObservable(): Observable<Pair<CubeModel, AlarmingData?>> {
        require(cubeId >= 1) { "cubeId can't be less than 1: $cubeId" }
        val cubeId = this.cubeId
        // Resetting the id means a second build without a new setCubeId throws. For example, set 5
        // and build, then build again: the second build fails.
        this.cubeId = -1

        val cubeDetailsModelObservable = cubeRepository.getCubeById(cubeId)
            .subscribeOn(threadExecutor)
            .map(cubeModelMapper::transform)
            .toObservable()

        // startWith(None) lets combineLatest emit the cube with null settings before the settings
        // load. It can emit a second pair once they arrive.
        val alarmingDataObservable = petcSettingsRepository.getSettings(cubeId)
            .map(AlarmingData?::toOptional)
            .onErrorReturnItem(None)
            .subscribeOn(AndroidSchedulers.mainThread())
            .toObservable()
            .startWith(Observable.just(None))

        return Observable.combineLatest(cubeDetailsModelObservable, alarmingDataObservable) {
            cubeDetailsModel, alarmingDataOw ->
            Pair(cubeDetailsModel, alarmingDataOw.unwrap())
        }
    }
}
