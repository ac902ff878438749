/*
 * Declares the injection component for SettingsFrequencyConfigActivity, which is created through
 * its Factory from a TrackerDeviceComponent, a device id, an IMEI and a TrackerScreenMode origin.
 */
package com.alnorel.tracker.settings.frequencyconfig

import com.symetec.TrackerDeviceComponent
import com.symetec.TrackerScreenMode

public interface FrequencyConfigComponent2 {

    public interface Factory {
        public fun create(
            trackerComponent: TrackerDeviceComponent,
            deviceId: String,
            imei: String,
            origin: TrackerScreenMode,
        ): FrequencyConfigComponent2
    }
    public fun inject(activity: SettingsFrequencyConfigActivity)
}
