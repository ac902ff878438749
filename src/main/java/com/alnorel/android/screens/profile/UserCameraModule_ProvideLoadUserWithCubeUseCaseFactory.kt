/*
 * Builds a LoadUserWithCubeUseCase from the cube and user-profile repositories, fetched from their
 * Providers on each get() call, plus the io and Android main-thread schedulers in that order.
 */
package com.alnorel.android.screens.profile

import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.navigation.LoadUserWithCubeUseCase
import dagger.internal.Factory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Provider

class UserCameraModule_ProvideLoadUserWithCubeUseCaseFactory(
    private val cubeRepository: Provider<CubeRepository>,
    private val userProfileRepository: Provider<UserProfileRepository>
) : Factory<LoadUserWithCubeUseCase> {
    /**
     * The cube repository comes before the profile repository, matching the order in which the
     * fields are declared.
     */
    override fun get(): LoadUserWithCubeUseCase =
        LoadUserWithCubeUseCase(
            cubeRepository.get(),
            userProfileRepository.get(),
            Schedulers.io(),
            AndroidSchedulers.mainThread()
        )
}
