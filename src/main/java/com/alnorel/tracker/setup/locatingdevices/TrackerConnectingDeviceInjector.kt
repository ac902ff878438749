/*
 * Injects dependencies into the connecting-device activity; its factory builds one from a tracker
 * device component.
 */
package com.alnorel.tracker.setup.locatingdevices

import com.symetec.TrackerDeviceComponent

interface TrackerConnectingDeviceInjector {

    fun inject(activity: TrackerConnectingDeviceActivity)

    interface Factory {

        fun create(
            trackerComponent: TrackerDeviceComponent
        ): TrackerConnectingDeviceInjector
    }
}
