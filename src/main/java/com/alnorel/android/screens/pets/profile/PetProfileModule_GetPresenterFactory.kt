package com.alnorel.android.screens.pets.profile

import com.hl.symetec.InstanceFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.InstanceProviderImpl
import com.alnorel.android.screens.ErrorHandler

class PetProfileModule_GetPresenterFactory(
        private val errorHandlerProvider: InstanceProviderImpl<ErrorHandler>,
        private val petProfileUseCaseProvider: InstanceProvider<PetProfileUseCase>
) : InstanceFactory {

    /**
     * Looks up both providers on every call; the use case goes before the error handler.
     */
    override fun get(): Any {
        return PetProfilePresenter(
                petProfileUseCaseProvider.get(),
                errorHandlerProvider.get()
        )
    }
}
