package com.alnorel.android.screens.camera.settings.firmware

import dagger.internal.Factory
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.screens.notifications.NotificationsRepository

class FirmwareInfoModule_ProvideGetFirmwareInfoUseCaseFactory(
    private val notificationsRepositoryProvider: Provider<NotificationsRepository>,
    private val privateApiProvider: Provider<PrivateApi>
) : Factory<GetFirmwareInfoUseCase> {
    /**
     * Returns a new use case per call, so notificationId is never shared. Work goes on io, paired
     * with the main-thread scheduler from AndroidSchedulers.mainThread().
     */
    override fun get(): GetFirmwareInfoUseCase {
        val notificationsRepository = notificationsRepositoryProvider.get()
        val privateApi = privateApiProvider.get()
        val threadExecutor = Schedulers.io()
        return GetFirmwareInfoUseCase(
            notificationsRepository,
            privateApi,
            threadExecutor,
            AndroidSchedulers.mainThread()
        )
    }
}
