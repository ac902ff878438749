package com.alnorel.android.setup.screens.selection

import dagger.internal.DoubleCheck
import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.superapp.SuperappManager

/**
 * errorHandlerProvider arrives as a Provider and is stored as the same Provider type.
 */
class ChooseDeviceSetupModule_ProvidePresenterFactory(@JvmField val loadDevicesUseCaseProvider: Provider<LoadDevicesUseCase>, @JvmField val deviceSetupAvailabilityMapperProvider: Provider<DeviceSetupAvailabilityMapper>, @JvmField val mapperProvider: Provider<NewSetupDeviceTypeToLegacyDeviceTypeMapper>, @JvmField val superappManagerProvider: Provider<SuperappManager>, errorHandlerProvider: Provider<ErrorHandler>) : Factory<ChooseDeviceSetupPresenter> {
    @JvmField
    val errorHandlerProvider: Provider<ErrorHandler> = errorHandlerProvider

    override fun get(): ChooseDeviceSetupPresenter {
        val loadDevicesUseCase = this.loadDevicesUseCaseProvider.get()
        val deviceSetupAvailabilityMapper = this.deviceSetupAvailabilityMapperProvider.get()
        val mapper = this.mapperProvider.get()
        // Unlike the other dependencies, get() is not called on superappManagerProvider here; it
        // is passed to DoubleCheck.lazy instead.
        val superappManagerLazy = DoubleCheck.lazy(this.superappManagerProvider)
        val errorHandler = this.errorHandlerProvider.get()
        return ChooseDeviceSetupPresenter(loadDevicesUseCase, deviceSetupAvailabilityMapper, mapper, superappManagerLazy, errorHandler)
    }
}
