package com.alnorel.android.setup.screens.selection

import com.hl.symetec.bj2
import com.hl.symetec.iy5
import com.hl.symetec.oo2

/**
 * A new DeviceSetupAvailabilityMapper is built per get() from the oo2 the provider supplies.
 */
class ChooseDeviceSetupModule_ProvideDeviceSetupAvailabilityMapperFactory(@JvmField val firebaseRemoteConfigProvider: iy5<oo2>) : bj2<DeviceSetupAvailabilityMapper> {
    override fun get(): DeviceSetupAvailabilityMapper {
        return DeviceSetupAvailabilityMapper(this.firebaseRemoteConfigProvider.get())
    }
}
