/*
 * Creates a PetKindPresenter on each get call, passing the use case first and the error handler
 * second, each fetched from its provider at call time.
 */
package com.alnorel.android.screens.pets.kind

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

class PetKindModule_GetPresenterFactory(
        private val errorHandlerProvider: Provider<ErrorHandler>,
        private val petKindUseCaseProvider: Provider<PetKindUseCase>
) : Factory<Any> {

    override fun get(): Any {
        return PetKindPresenter(petKindUseCaseProvider.get(), errorHandlerProvider.get())
    }
}
