/*
 * Provides the care management screen's objects in activity scope. The use case and mapper built
 * here are passed into the view model, so one activity component holds one view model, one mapper
 * and one use case.
 */
package com.alnorel.android.screens.petservices.caremanagement.di

import androidx.compose.runtime.internal.StabilityInferred
import com.alnorel.android.core.repository.CubeRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.CareRepository
import com.alnorel.android.repositories.UserProfileRepository
import com.alnorel.android.screens.petservices.caremanagement.CareDeviceToPetServiceUiModelMapper
import com.alnorel.android.screens.petservices.caremanagement.CareManagementViewModel
import com.alnorel.android.screens.petservices.caremanagement.GetDevicesWithCareUseCase
import dagger.Module
import dagger.Provides

@Module
@StabilityInferred(parameters = 1)
object CareManagementModule {

    /**
     * The navigation URL comes from the factory's bound instance, and the use case and mapper come
     * from the providers below, so this is the only place the view model is assembled.
     */
    @PerActivity
    @Provides
    fun createViewModel(
        getDevicesWithCareUseCase: GetDevicesWithCareUseCase,
        @CareManagementNavigationUrl navigationUrl: String?,
        mapper: CareDeviceToPetServiceUiModelMapper,
    ): CareManagementViewModel {
        return CareManagementViewModel(
            getDevicesWithCareUseCase = getDevicesWithCareUseCase,
            navigationUrl = navigationUrl,
            mapper = mapper,
        )
    }

    /**
     * PerActivity scope means the view model and any other consumer in this component share the
     * same mapper.
     */
    @PerActivity
    @Provides
    fun createMapper(): CareDeviceToPetServiceUiModelMapper {
        return CareDeviceToPetServiceUiModelMapper()
    }

    /**
     * None of the three repositories is provided in this module, so they must be reachable through
     * the component's dependency or injectable constructors.
     */
    @PerActivity
    @Provides
    fun createGetDevicesWithCareUseCase(
        careRepository: CareRepository,
        cubeRepository: CubeRepository,
        userProfileRepository: UserProfileRepository,
    ): GetDevicesWithCareUseCase {
        return GetDevicesWithCareUseCase(
            careRepository = careRepository,
            cubeRepository = cubeRepository,
            userProfileRepository = userProfileRepository,
        )
    }
}
