/*
 * Turns one CubeModel into a logger Device through the injected mapper and returns it as a Single.
 * The caller sets cubeModel first, then the use case builds the Single.
 */
package com.alnorel.android.screens.camera.settings.base.info

import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.Scheduler
import io.reactivex.Single
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.logging.LoggerCubemodelDeviceMapperQualifier
import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.rx.SingleUseCase2
import com.alnorel.logger.model.Device

class CameraSettingsPrepareLoggerModelUseCase(
    @LoggerCubemodelDeviceMapperQualifier
    private val mapper: Mapper<CubeModel, Device>,
    threadExecutor: Scheduler,
    postExecutionThread: Scheduler
) : SingleUseCase2<Device>(threadExecutor, postExecutionThread) {

    var cubeModel: CubeModel? = null

    override fun buildUseCaseSingle2(): Single<Device> {
        // Throws IllegalArgumentException if cubeModel was not set, and clearing it next means
        // each assignment feeds one build only.
        val cubeModelInternal = requireNotNull(cubeModel)
        cubeModel = null

        // The mapping is deferred until subscription, and a mapper exception arrives as onError.
        return SingleFromCallable<Device> { mapper.transform(cubeModelInternal) }
    }
}
