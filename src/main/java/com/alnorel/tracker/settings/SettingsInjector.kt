/*
 * Injects SettingsActivity; the factory creates an injector from a tracker device component and
 * the screen config.
 */
package com.alnorel.tracker.settings

import com.symetec.TrackerDeviceComponent

interface SettingsInjector {
    fun inject(activity: SettingsActivity)

    fun interface SettingsInjectorFactory {
        fun create(
            trackerComponent: TrackerDeviceComponent,
            config: SettingsScreenConfig
        ): SettingsInjector
    }
}
