package com.alnorel.android.screens.camera.settings.firmware

import com.hl.symetec.InternalValueProvider
import com.hl.symetec.ProvisionFactory
import com.hl.symetec.ValueProvider
import com.alnorel.android.screens.ErrorHandler

class FirmwareInfoModule_ProvidePresenterFactory(
    private val errorHandlerProvider: InternalValueProvider<ErrorHandler>,
    private val firmwareInfoUseCaseProvider: ValueProvider<GetFirmwareInfoUseCase>
) : ProvisionFactory<FirmwareInfoPresenter> {
    /**
     * The use case is resolved before the error handler. Both go into a new presenter on every
     * call.
     */
    override fun get(): FirmwareInfoPresenter {
        val firmwareInfoUseCase = firmwareInfoUseCaseProvider.get()
        val errorHandler = errorHandlerProvider.get()
        return FirmwareInfoPresenter(firmwareInfoUseCase, errorHandler)
    }
}
