package com.alnorel.android.setup.screens.selection

import com.hl.symetec.DevicesToSetupCallable
import com.hl.symetec.bl6
import com.hl.symetec.c47
import com.hl.symetec.g37
import com.alnorel.android.screens.rx.SingleUseCase2

class LoadDevicesUseCase(subscribeScheduler: bl6, observeScheduler: bl6) :
    SingleUseCase2<List<DeviceToSetup>>(subscribeScheduler, observeScheduler) {

    /**
     * Schedulers given to the constructor go to the base class. The list itself comes from
     * DevicesToSetupCallable.
     */
    override fun loadDevices(): g37<List<DeviceToSetup>> {
        return c47(DevicesToSetupCallable())
    }
}
