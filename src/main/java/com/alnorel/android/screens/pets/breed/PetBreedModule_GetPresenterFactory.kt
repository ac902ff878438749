/*
 * Assembles a PetBreedPresenter from the breed-loading use case, the filter use case and an error
 * handler, each fetched from its Provider on every get() call.
 */
package com.alnorel.android.screens.pets.breed

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.screens.ErrorHandler

class PetBreedModule_GetPresenterFactory(
    errorHandlerProvider: Provider<ErrorHandler>,
    private val petBreedUseCaseProvider: Provider<PetBreedUseCase>,
    private val petBreedFilterUseCaseProvider: Provider<PetBreedFilterUseCase>
) : Factory<Any> {

    /**
     * Kept as a Provider, the same type as the Provider passed in.
     */
    private val errorHandlerProvider: Provider<ErrorHandler> = errorHandlerProvider

    override fun get(): Any {
        val petBreedUseCase = petBreedUseCaseProvider.get()
        val petBreedFilterUseCase = petBreedFilterUseCaseProvider.get()
        val errorHandler = errorHandlerProvider.get()
        // Arguments follow the presenter constructor's order: loading use case, filter use case,
        // then error handler. This differs from the order in which the Providers are read.
        return PetBreedPresenter(petBreedUseCase, petBreedFilterUseCase, errorHandler)
    }
}
