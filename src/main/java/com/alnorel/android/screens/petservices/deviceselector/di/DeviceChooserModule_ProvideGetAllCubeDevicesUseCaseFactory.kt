/*
 * Builds a GetCareSuitableDevicesUseCase for Dagger from three repository providers, pulling a
 * value from each provider on every get() call.
 */
package com.alnorel.android.screens.petservices.deviceselector.di

import dagger.internal.Factory
import javax.inject.Provider
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase

internal class DeviceChooserModule_ProvideGetAllCubeDevicesUseCaseFactory(
        private val cubeRepositoryProvider: Provider<CubeRepository>,
        private val careRepositoryProvider: Provider<CareRepository>,
        private val userProfileRepositoryProvider: Provider<UserProfileRepository>
) : Factory<GetCareSuitableDevicesUseCase> {

    override fun get(): GetCareSuitableDevicesUseCase {
        // Arguments are positional and go care, cube, then user profile, which is not the order
        // the providers are declared in; a swap must match the use case constructor.
        return GetCareSuitableDevicesUseCase(careRepositoryProvider.get(), cubeRepositoryProvider.get(), userProfileRepositoryProvider.get())
    }
}
