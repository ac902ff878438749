/*
 * A factory builds an injector from a tracker device component, and that injector then supplies
 * the home activity's dependencies.
 */
package com.alnorel.tracker.home

import com.symetec.TrackerDeviceComponent

internal interface TrackerHomeInjector {
    interface Factory {
        fun create(trackerComponent: TrackerDeviceComponent): TrackerHomeInjector
    }

    fun inject(activity: TrackerHomeActivity)
}
