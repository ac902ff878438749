package com.alnorel.android.setup.screens.selection

import com.alnorel.android.model.types.DeviceType
import com.alnorel.android.screens.getDeviceIconResForModelType
import com.alnorel.android.screens.getDeviceTypeNameRes
import com.alnorel.android.screens.getPlay2IconResOrNull
import java.util.concurrent.Callable

/**
 * The devices the legacy picker offers, in declaration order, one entry per type that
 * ChooseDeviceSetupPresenter routes to a setup (the fountain has its own setup flow and is not
 * listed). Availability by remote config is filtered later by DeviceSetupAvailabilityMapper.
 */
class DevicesToSetupCallable : Callable<List<DeviceToSetup>> {

    override fun call(): List<DeviceToSetup> =
        DeviceType.values().filter { it != DeviceType.FOUNTAIN }.map {
            DeviceToSetup(
                deviceType = it,
                deviceNameRes = it.getDeviceTypeNameRes(),
                deviceImage = it.getDeviceIconResForModelType(),
                drawableEnd = it.getPlay2IconResOrNull()
            )
        }
}

