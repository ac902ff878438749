/*
 * Supplies the device list for SingleUseCase2 as a Single wrapping DevicesToSetupCallable, which
 * runs afresh on each subscription; the two schedulers go straight to the base class.
 */
package com.alnorel.android.setup.screens.selection

import io.reactivex.Scheduler
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.Single
import com.alnorel.android.screens.rx.SingleUseCase2

class LoadDevicesUseCase(subscribeScheduler: Scheduler, observeScheduler: Scheduler) :
    SingleUseCase2<List<DeviceToSetup>>(subscribeScheduler, observeScheduler) {

    override fun buildUseCaseSingle2(): Single<List<DeviceToSetup>> {
        return SingleFromCallable(DevicesToSetupCallable())
    }
}
