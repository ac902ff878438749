/*
 * Supplies the Add Pet flow's presenter, its two use cases and its error handler as Dagger
 * bindings, each scoped with PerActivity. The presenter binding consumes the other three, so
 * Dagger resolves the use cases and error handler first.
 */
package com.alnorel.android.screens.pets.add

import android.content.Context
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.screens.ErrorHandler
import com.alnorel.android.screens.onboarding.domain.OnboardingTrackerActionInteractor
import dagger.Module
import dagger.Provides

/**
 * As a Kotlin object, its provider methods can be called directly by the generated factories, e.g.
 * AddPetFlowModule.getAddPetUseCase(...).
 */
@Module
internal object AddPetFlowModule {
    @Provides
    @PerActivity
    fun getPresenter(
            addPetUseCase: AddPetUseCase,
            petPhotoUseCase: PetPhotoUseCase,
            errorHandler: ErrorHandler
    ) = AddPetFlowPresenter(addPetUseCase, petPhotoUseCase, errorHandler)

    // The use cases work on the io scheduler and deliver their results on the main thread.
    @Provides
    @PerActivity
    fun getAddPetUseCase(
            petRepository: PetRepository,
            onboardingTrackerActionInteractor: OnboardingTrackerActionInteractor,
            petModelMapper: Mapper<Pet, PetModel>
    ) = Schedulers.io().let {
        // AddPetUseCase takes the mapper before the interactor, the reverse of this method's
        // parameter order.
        AddPetUseCase(petRepository, petModelMapper, onboardingTrackerActionInteractor, it,
                AndroidSchedulers.mainThread())
    }

    /**
     * PetPhotoUseCase needs only the repository; like getAddPetUseCase, it gets its two schedulers
     * here and not from the graph.
     */
    @Provides
    @PerActivity
    fun getAddPetPhotoUseCase(
            petRepository: PetRepository
    ) = Schedulers.io().let { PetPhotoUseCase(petRepository, it, AndroidSchedulers.mainThread()) }


    /**
     * ErrorHandler takes gson first and the context second, the same order as this method's
     * parameters.
     */
    @Provides
    @PerActivity
    fun getErrorHandler(
            gson: Gson,
            context: Context
    ) = ErrorHandler(gson, context)
}
