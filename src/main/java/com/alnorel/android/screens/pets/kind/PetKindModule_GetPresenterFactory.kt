package com.alnorel.android.screens.pets.kind

import com.hl.symetec.InstanceFactory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.InstanceProviderImpl
import com.alnorel.android.screens.ErrorHandler

class PetKindModule_GetPresenterFactory(
        private val errorHandlerProvider: InstanceProviderImpl<ErrorHandler>,
        private val petKindUseCaseProvider: InstanceProvider<PetKindUseCase>
) : InstanceFactory {

    /**
     * The use case goes first and the error handler second, the reverse of this class's parameter
     * order.
     */
    override fun get(): Any {
        return PetKindPresenter(petKindUseCaseProvider.get(), errorHandlerProvider.get())
    }
}
