/*
 * Declares how the measurement settings screen gets its dependencies. A factory builds the
 * component from the tracker device component, and the module builds the view model from the
 * settings repository.
 */
package com.alnorel.tracker.settings.measurement

import com.symetec.SettingsRepository
import com.symetec.TrackerDeviceComponent
import dagger.Module
import dagger.Provides

internal interface SettingsMeasurementComponent {
    fun inject(activity: SettingsMeasurementActivity)

    interface Factory {
        fun create(trackerComponent: TrackerDeviceComponent): SettingsMeasurementComponent
    }

    @Module
    object SettingsMeasurementModule {
        /**
         * There is no scope annotation, so a new view model instance is built on each call.
         */
        @Provides
        fun provideViewModel(
            settingsRepository: SettingsRepository,
        ): SettingsMeasurementViewModel =
            SettingsMeasurementViewModel(
                settingsRepository = settingsRepository,
            )
    }
}
