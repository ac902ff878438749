/*
 * Defines the component that injects VirtualFencesActivity: the factory builds it from the tracker
 * component and a device id, and attach fills the activity's injected fields.
 */
package com.alnorel.tracker.settings.fence

import com.symetec.TrackerDeviceComponent

interface VirtualFencesInjector {
    fun attach(activity: VirtualFencesActivity)

    interface InjectorFactory {
        fun create(
            trackerComponent: TrackerDeviceComponent,
            deviceId: String
        ): VirtualFencesInjector
    }
}
