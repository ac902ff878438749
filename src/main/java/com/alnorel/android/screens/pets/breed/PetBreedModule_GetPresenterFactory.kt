package com.alnorel.android.screens.pets.breed

import com.hl.symetec.DelegateProvider
import com.hl.symetec.InstanceProvider
import com.hl.symetec.ProviderFactory
import com.alnorel.android.screens.ErrorHandler

class PetBreedModule_GetPresenterFactory(
    errorHandlerProvider: DelegateProvider<ErrorHandler>,
    private val petBreedUseCaseProvider: InstanceProvider<PetBreedUseCase>,
    private val petBreedFilterUseCaseProvider: InstanceProvider<PetBreedFilterUseCase>
) : ProviderFactory {

    /**
     * Kept as an InstanceProvider, so the DelegateProvider passed in must be a subtype of it.
     */
    private val errorHandlerProvider: InstanceProvider<ErrorHandler> = errorHandlerProvider

    /**
     * Each call builds a new presenter. Argument order must match the constructor: breed use case,
     * filter use case, error handler.
     */
    override fun get(): Any {
        val petBreedUseCase = petBreedUseCaseProvider.get()
        val petBreedFilterUseCase = petBreedFilterUseCaseProvider.get()
        val errorHandler = errorHandlerProvider.get()
        return PetBreedPresenter(petBreedUseCase, petBreedFilterUseCase, errorHandler)
    }
}
