/*
 * Supplies the device selector's view model and its use case to DeviceChooserComponent. The use
 * case provider takes its repositories and a qualified Cube-to-CubeModel mapper from the parent
 * components. It builds a new use case on each request, while the view model is kept once per
 * activity scope.
 */
package com.alnorel.android.screens.petservices.deviceselector.di

import com.alnorel.android.model.Mapper
import com.alnorel.android.core.network.entity.cube.Cube
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.model.CubeModel
import com.alnorel.android.model.CubeModelMapperQualifier
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.petservices.deviceselector.DeviceSelectorViewModel
import com.alnorel.android.screens.petservices.deviceselector.GetCareSuitableDevicesUseCase
import dagger.Module
import dagger.Provides

@Module
object DeviceChooserModule {

    /**
     * One view model per component instance. The use case provider is unscoped, so this scoped
     * view model holds the only use case the screen receives through it.
     */
    @PerActivity
    @Provides
    fun provideDeviceSelectorViewModel(
        getCareSuitableDevicesUseCase: GetCareSuitableDevicesUseCase,
    ): DeviceSelectorViewModel =
        DeviceSelectorViewModel(getCareSuitableDevicesUseCase)

    @Provides
    fun provideGetCareSuitableDevicesUseCase(
        careRepository: CareRepository,
        cubeRepository: CubeRepository,
        @CubeModelMapperQualifier
        cubeModelMapper: Mapper<@JvmSuppressWildcards Cube, @JvmSuppressWildcards CubeModel>,
        userProfileRepository: UserProfileRepository,
    ): GetCareSuitableDevicesUseCase =
        GetCareSuitableDevicesUseCase(
            careRepository,
            cubeRepository,
            cubeModelMapper,
            userProfileRepository
        )

}
