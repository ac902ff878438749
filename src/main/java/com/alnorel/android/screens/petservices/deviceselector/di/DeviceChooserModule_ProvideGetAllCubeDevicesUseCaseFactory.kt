package com.alnorel.android.screens.petservices.deviceselector.di

import com.hl.symetec.Factory
import com.hl.symetec.InstanceProvider
import com.hl.symetec.Provider
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase

/**
 * Builds a new use case on each get(). The use case takes the care repository first and the cube
 * repository second, not this constructor's order.
 */
internal class DeviceChooserModule_ProvideGetAllCubeDevicesUseCaseFactory(
        private val cubeRepositoryProvider: InstanceProvider<CubeRepository>,
        private val careRepositoryProvider: Provider<CareRepository>,
        private val userProfileRepositoryProvider: Provider<UserProfileRepository>
) : Factory<GetCareSuitableDevicesUseCase> {

    override fun get(): GetCareSuitableDevicesUseCase {
        return GetCareSuitableDevicesUseCase(careRepositoryProvider.get(), cubeRepositoryProvider.get(), userProfileRepositoryProvider.get())
    }
}
