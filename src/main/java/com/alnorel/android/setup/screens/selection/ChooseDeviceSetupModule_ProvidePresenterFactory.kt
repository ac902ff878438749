package com.alnorel.android.setup.screens.selection

import com.hl.symetec.bj2
import com.hl.symetec.hy5
import com.hl.symetec.iy5
import com.hl.symetec.y42
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.superapp.SuperappManager

/**
 * errorHandlerProvider arrives as hy5 and is stored as iy5, which compiles only because hy5 is a
 * subtype of iy5.
 */
class ChooseDeviceSetupModule_ProvidePresenterFactory(@JvmField val loadDevicesUseCaseProvider: iy5<LoadDevicesUseCase>, @JvmField val deviceSetupAvailabilityMapperProvider: iy5<DeviceSetupAvailabilityMapper>, @JvmField val mapperProvider: iy5<NewSetupDeviceTypeToLegacyDeviceTypeMapper>, @JvmField val superappManagerProvider: iy5<SuperappManager>, errorHandlerProvider: hy5<ErrorHandler>) : bj2<ChooseDeviceSetupPresenter> {
    @JvmField
    val errorHandlerProvider: iy5<ErrorHandler> = errorHandlerProvider

    override fun get(): ChooseDeviceSetupPresenter {
        val loadDevicesUseCase = this.loadDevicesUseCaseProvider.get()
        val deviceSetupAvailabilityMapper = this.deviceSetupAvailabilityMapperProvider.get()
        val mapper = this.mapperProvider.get()
        // Unlike the other dependencies, get() is not called on superappManagerProvider here; it
        // is passed to y42.b instead.
        val superappManagerLazy = y42.b(this.superappManagerProvider)
        val errorHandler = this.errorHandlerProvider.get()
        return ChooseDeviceSetupPresenter(loadDevicesUseCase, deviceSetupAvailabilityMapper, mapper, superappManagerLazy, errorHandler)
    }
}
