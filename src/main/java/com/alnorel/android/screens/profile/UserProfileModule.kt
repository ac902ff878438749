/*
 * Plain functions that assemble the profile screen's objects, each call building a new instance
 * from the dependencies passed in. The UserProfileModule_* factory classes call these functions.
 * The presenter sits at the end of the chain and takes the use case and error handler built here.
 */
package com.alnorel.android.screens.profile

import android.content.Context
import io.reactivex.schedulers.Schedulers
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import com.alnorel.android.common.mapper.Mapper
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.core.network.entity.pet.Pet
import com.alnorel.android.model.PetModel
import com.alnorel.android.repositories.PetRepository
import com.alnorel.android.repositories.PetRepositoryImpl
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.ErrorHandler

object UserProfileModule {

    fun getPetRepository(
        privateApi: PrivateApi,
        context: Context
    ): PetRepository = PetRepositoryImpl(privateApi, context)

    fun getErrorHandler(
        gson: Gson,
        context: Context
    ): ErrorHandler {
        return ErrorHandler(gson, context)
    }

    /**
     * Passes its arguments on in a different order than it receives them: pet repository and
     * mapper first, then the user profile repository, then the IO scheduler and the Android
     * main-thread scheduler.
     */
    fun provideGetCurrentUserInfoUseCase(
        userProfileRepository: UserProfileRepository,
        petRepository: PetRepository,
        petModelMapper: Mapper<Pet, PetModel>
    ): GetCurrentUserInfoUseCase = GetCurrentUserInfoUseCase(
        petRepository,
        petModelMapper,
        userProfileRepository,
        Schedulers.io(),
        AndroidSchedulers.mainThread()
    )

    fun provideUserProfilePresenter(
        getCurrentUserInfoUseCase: GetCurrentUserInfoUseCase,
        errorHandler: ErrorHandler
    ): UserProfilePresenter = UserProfilePresenter(
        getCurrentUserInfoUseCase,
        errorHandler
    )
}
