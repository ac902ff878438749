/*
 * Wires up the activity-goal screen. The factory takes a TrackerDeviceComponent as a dependency
 * and binds the device id and ActivityGoalArguments as instances. The module builds
 * ActivityGoalViewModel from those two values plus a SettingsRepository, and inject fills the
 * activity's view model Provider.
 */
package com.alnorel.tracker.settings.activitygoal

import com.symetec.SettingsRepository
import com.symetec.TrackerDeviceComponent
import dagger.BindsInstance
import dagger.Component
import dagger.Module
import dagger.Provides

@Component(
    dependencies = [TrackerDeviceComponent::class],
    modules = [
        ActivityGoalComponent.ActivityGoalProvider::class
    ]
)
interface ActivityGoalComponent {

    fun inject(activity: SettingsActivityGoalActivity)

    @Module
    object ActivityGoalProvider {
        @Provides
        fun viewModel(
            settingsRepository: SettingsRepository,
            deviceId: String,
            activityGoalArguments: ActivityGoalArguments
        ) = ActivityGoalViewModel(
            deviceId,
            activityGoalArguments,
            settingsRepository
        )
    }

    @Component.Factory
    interface ActivityGoalComponentFactory {

        /**
         * The SettingsRepository the module needs has to come from trackerComponent, because only
         * deviceId and the arguments are bound here.
         */
        fun create(
            trackerComponent: TrackerDeviceComponent,
            @BindsInstance deviceId: String,
            @BindsInstance
            activityGoalArguments: ActivityGoalArguments
        ): ActivityGoalComponent
    }
}
