package com.alnorel.tracker.settings.lostmode

import com.symetec.SettingsRepository
import com.symetec.TrackerDeviceComponent

fun interface LostModeComponent {
    fun inject(activity: SettingsLostModeActivity)

    /**
     * The view model is bound to one tracker. deviceId is the tracker id for every
     * repository call it makes.
     */
    object ViewModelCreator {
        fun createViewModel(
            settingsRepository: SettingsRepository,
            deviceId: String
        ): SettingsLostModeViewModel = SettingsLostModeViewModel(
            settingsRepository = settingsRepository,
            deviceId = deviceId,
        )
    }

    interface Factory {
        /**
         * The deviceId given here is the one injected into the view model.
         */
        fun create(
            trackerComponent: TrackerDeviceComponent,
            deviceId: String
        ): LostModeComponent
    }
}
