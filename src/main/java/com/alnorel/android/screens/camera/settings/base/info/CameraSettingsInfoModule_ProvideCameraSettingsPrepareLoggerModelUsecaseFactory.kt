/*
 * Dagger factory that builds a new CameraSettingsPrepareLoggerModelUseCase on each get(), giving
 * it the mapper from its provider, the io scheduler for work and the Android main thread for
 * results.
 */
package com.alnorel.android.screens.camera.settings.base.info

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.model.CubeModel
import com.alnorel.logger.model.Device

class CameraSettingsInfoModule_ProvideCameraSettingsPrepareLoggerModelUsecaseFactory(private val mapperProvider: Provider<Mapper<CubeModel, Device>>) : Factory<CameraSettingsPrepareLoggerModelUseCase> {
    /**
     * The mapper provider is read on every call, so whether use cases share one mapper depends on
     * that provider's scope.
     */
    override fun get(): CameraSettingsPrepareLoggerModelUseCase {
        val mapper = mapperProvider.get()
        val threadExecutor = Schedulers.io()
        // The main-thread scheduler is obtained through AndroidSchedulers.mainThread().
        return CameraSettingsPrepareLoggerModelUseCase(
            mapper,
            threadExecutor,
            AndroidSchedulers.mainThread()
        )
    }
}
