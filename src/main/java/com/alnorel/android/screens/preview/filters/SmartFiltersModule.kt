/*
 * Supplies SmartFiltersViewModel to the per-activity Dagger graph, building it directly from the
 * two repositories it receives.
 */
package com.alnorel.android.screens.preview.filters

import com.alnorel.android.core.smartfilters.SmartFiltersRepository
import com.alnorel.android.di.PerActivity
import com.alnorel.android.repositories.CareRepository
import dagger.Module
import dagger.Provides

@Module
object SmartFiltersModule {

    @PerActivity
    @Provides
    fun provideSmartFiltersViewModel(smartFiltersRepository: SmartFiltersRepository, careRepository: CareRepository): SmartFiltersViewModel {
        return SmartFiltersViewModel(smartFiltersRepository, careRepository)
    }

}
