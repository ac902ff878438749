/*
 * Supplies a LoadDevicesUseCase built only from schedulers, io first and the Android main thread
 * second. Because the factory holds no state, InstanceHolder keeps one shared instance.
 */
package com.alnorel.android.setup.screens.selection

import dagger.internal.Factory
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory : Factory<LoadDevicesUseCase> {
    object InstanceHolder {
        @JvmField
        val instance = ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory()
    }

    override fun get(): LoadDevicesUseCase {
        val threadExecutor = Schedulers.io()
        val postExecutionThread = AndroidSchedulers.mainThread()
        return LoadDevicesUseCase(threadExecutor, postExecutionThread)
    }
}
