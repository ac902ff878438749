/*
 * Declares the injection setup for the notification settings screen: a factory builds the
 * component from a tracker device component, and the component injects the activity.
 */
package com.alnorel.tracker.settings.notifications

import com.symetec.SettingsRepository
import com.symetec.TrackerDeviceComponent

internal interface SettingsNotificationsComponent {
    fun inject(activity: SettingsNotificationsActivity)

    interface ComponentFactory {
        fun create(trackerComponent: TrackerDeviceComponent): SettingsNotificationsComponent
    }

    object SettingsNotificationsModule {
        /**
         * Builds the view model from the settings repository alone.
         */
        fun provideSettingsNotificationsViewModel(settingsRepository: SettingsRepository) =
            SettingsNotificationsViewModel(
                settingsRepository
            )
    }
}
