/*
 * Dagger factory that creates a new FirmwareInfoPresenter on every get() from a
 * GetFirmwareInfoUseCase and an ErrorHandler, each taken from its provider at that moment.
 */
package com.alnorel.android.screens.camera.settings.firmware

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

class FirmwareInfoModule_ProvidePresenterFactory(
    private val errorHandlerProvider: Provider<ErrorHandler>,
    private val firmwareInfoUseCaseProvider: Provider<GetFirmwareInfoUseCase>
) : Factory<FirmwareInfoPresenter> {
    override fun get(): FirmwareInfoPresenter {
        val firmwareInfoUseCase = firmwareInfoUseCaseProvider.get()
        val errorHandler = errorHandlerProvider.get()
        return FirmwareInfoPresenter(firmwareInfoUseCase, errorHandler)
    }
}
