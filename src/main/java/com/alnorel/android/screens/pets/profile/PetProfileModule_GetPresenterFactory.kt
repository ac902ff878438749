/*
 * Creates a PetProfilePresenter on each get call from the PetProfileUseCase and ErrorHandler
 * providers, in that argument order, asking the providers again every time.
 */
package com.alnorel.android.screens.pets.profile

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

class PetProfileModule_GetPresenterFactory(
        private val errorHandlerProvider: Provider<ErrorHandler>,
        private val petProfileUseCaseProvider: Provider<PetProfileUseCase>
) : Factory<Any> {

    override fun get(): Any {
        return PetProfilePresenter(
                petProfileUseCaseProvider.get(),
                errorHandlerProvider.get()
        )
    }
}
