/*
 * Dagger module that creates the screen's view model once per activity scope. It passes in the
 * metrics factory and the SetupInfo bound by the component factory. SuperappManager arrives
 * wrapped in Lazy, so it is not created until the view model first calls get.
 */
package com.alnorel.android.setup.screens.selection

import dagger.Lazy
import com.alnorel.android.di.PerActivity
import com.alnorel.android.setup.helpers.SetupMetricsFactory
import com.alnorel.android.setup.screens.setup.configuration.SetupInfo
import com.alnorel.android.superapp.SuperappManager
import dagger.Module
import dagger.Provides

@Module
object SetupDeviceSelectionModule {

    @PerActivity
    @Provides
    fun provideViewModel(
        superappManagerLazy: Lazy<SuperappManager>,
        setupMetricsFactory: SetupMetricsFactory,
        setupInfo: SetupInfo,
    ): SetupDeviceSelectionViewModel {
        return SetupDeviceSelectionViewModel(
            superappManagerLazy,
            setupMetricsFactory,
            setupInfo,
        )
    }
}
