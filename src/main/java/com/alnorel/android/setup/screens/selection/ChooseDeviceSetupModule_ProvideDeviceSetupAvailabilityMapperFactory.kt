package com.alnorel.android.setup.screens.selection

import dagger.internal.Factory
import javax.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * A new DeviceSetupAvailabilityMapper is built per get() from the FirebaseRemoteConfig the provider supplies.
 */
class ChooseDeviceSetupModule_ProvideDeviceSetupAvailabilityMapperFactory(@JvmField val firebaseRemoteConfigProvider: Provider<FirebaseRemoteConfig>) : Factory<DeviceSetupAvailabilityMapper> {
    override fun get(): DeviceSetupAvailabilityMapper {
        return DeviceSetupAvailabilityMapper(this.firebaseRemoteConfigProvider.get())
    }
}
