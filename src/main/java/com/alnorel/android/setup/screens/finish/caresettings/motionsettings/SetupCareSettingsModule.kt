/*
 * Supplies the care settings view model to the fragment's component, building it from the care
 * repository with one instance per fragment scope.
 */
package com.alnorel.android.setup.screens.finish.caresettings.motionsettings

import com.alnorel.android.di.PerFragment
import com.alnorel.android.repositories.CareRepository
import dagger.Module
import dagger.Provides

@Module
object SetupCareSettingsModule {

    @PerFragment
    @Provides
    internal fun provideSetupCareSettingsViewModel(
        careRepository: CareRepository,
    ): SetupCareSettingsViewModel {
        return SetupCareSettingsViewModel(
            careRepository = careRepository
        )
    }
}
