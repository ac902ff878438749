package com.alnorel.android.screens.camera.settings.base.info

import com.hl.symetec.InternalValueProvider
import com.hl.symetec.ProvisionFactory
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.SchedulerHolder
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.model.CubeModel
import com.alnorel.logger.model.Device

/**
 * Every get() builds a new use case, so callers never share the cubeModel slot. Work is scheduled
 * on the shared io scheduler.
 */
class CameraSettingsInfoModule_ProvideCameraSettingsPrepareLoggerModelUsecaseFactory(private val mapperProvider: InternalValueProvider<Mapper<CubeModel, Device>>) : ProvisionFactory<CameraSettingsPrepareLoggerModelUseCase> {
    override fun get(): CameraSettingsPrepareLoggerModelUseCase {
        val mapper = mapperProvider.get()
        val threadExecutor = SchedulerHolder.io
        // The main-thread scheduler is obtained through SchedulerChecks, with the io scheduler
        // passed in.
        return CameraSettingsPrepareLoggerModelUseCase(
            mapper,
            threadExecutor,
            SchedulerChecks.mainThread(threadExecutor, "io(...)", "mainThread(...)")
        )
    }
}
