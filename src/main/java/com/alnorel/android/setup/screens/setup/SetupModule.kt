/*
 * Dagger module that gives each setup activity component a registration repository built on the
 * private API and two disconnect use cases built on the device repository.
 */
package com.alnorel.android.setup.screens.setup

import com.alnorel.android.core.device.AlnorelRepository
import com.alnorel.android.core.network.PrivateApi
import com.alnorel.android.di.PerActivity
import com.alnorel.android.setup.common.DisconnectFromAlnorelUseCase
import com.alnorel.android.setup.common.SetupOffAndDisconnectUseCase
import com.alnorel.android.setup.repositories.CubeRegistrationRepository
import com.alnorel.android.setup.repositories.CubeRegistrationRepositoryImpl
import dagger.Module
import dagger.Provides

@Module
object SetupModule {

    /**
     * Scoped to the activity component, so every class injected from one component shares this
     * repository instance.
     */
    @PerActivity
    @Provides
    fun provideCubeRegistrationRepository(
        privateApi: PrivateApi,
    ): CubeRegistrationRepository {
        return CubeRegistrationRepositoryImpl(privateApi)
    }

    /**
     * Both use cases wrap the same AlnorelRepository that the parent component provides.
     */
    @PerActivity
    @Provides
    fun provideDisconnectFromAlnorelUseCase(
        alnorelRepository: AlnorelRepository,
    ): DisconnectFromAlnorelUseCase {
        return DisconnectFromAlnorelUseCase(alnorelRepository)
    }

    /**
     * Also scoped, so it is created at most once per component.
     */
    @PerActivity
    @Provides
    fun provideSetupOffAndDisconnectUseCase(
        alnorelRepository: AlnorelRepository,
    ): SetupOffAndDisconnectUseCase {
        return SetupOffAndDisconnectUseCase(alnorelRepository)
    }
}
