package com.alnorel.android.setup.screens.selection

import com.hl.symetec.bj2
import com.hl.symetec.kl6
import com.hl.symetec.ui0

class ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory : bj2<LoadDevicesUseCase> {
    /**
     * The factory takes no inputs, so one shared instance serves every caller.
     */
    object InstanceHolder {
        @JvmField
        val instance = ChooseDeviceSetupModule_ProvideLoadDevicesUseCaseFactory()
    }

    /**
     * Only the factory is shared; each call still returns a new LoadDevicesUseCase.
     */
    override fun get(): LoadDevicesUseCase {
        val threadExecutor = kl6.b
        val postExecutionThread = ui0.a(threadExecutor, "io(...)", "mainThread(...)")
        return LoadDevicesUseCase(threadExecutor, postExecutionThread)
    }
}
