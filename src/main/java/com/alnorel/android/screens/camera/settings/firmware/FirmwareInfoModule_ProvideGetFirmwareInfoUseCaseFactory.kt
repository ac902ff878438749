package com.alnorel.android.screens.camera.settings.firmware

import com.hl.symetec.InternalValueProvider
import com.hl.symetec.ProvisionFactory
import com.hl.symetec.SchedulerChecks
import com.hl.symetec.SchedulerHolder
import com.hl.symetec.ValueProvider
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.screens.notifications.NotificationsRepository

class FirmwareInfoModule_ProvideGetFirmwareInfoUseCaseFactory(
    private val notificationsRepositoryProvider: InternalValueProvider<NotificationsRepository>,
    private val privateApiProvider: ValueProvider<PrivateApi>
) : ProvisionFactory<GetFirmwareInfoUseCase> {
    /**
     * Returns a new use case per call, so notificationId is never shared. Work goes on io, paired
     * with the main-thread scheduler that SchedulerChecks derives from it.
     */
    override fun get(): GetFirmwareInfoUseCase {
        val notificationsRepository = notificationsRepositoryProvider.get()
        val privateApi = privateApiProvider.get()
        val threadExecutor = SchedulerHolder.io
        return GetFirmwareInfoUseCase(
            notificationsRepository,
            privateApi,
            threadExecutor,
            SchedulerChecks.mainThread(threadExecutor, "io(...)", "mainThread(...)")
        )
    }
}
