/*
 * Declares an injector for WalkModeService, which a Factory builds from a TrackerDeviceComponent.
 */
package com.alnorel.tracker.walk.service

import com.symetec.TrackerDeviceComponent

interface WalkModeServiceInjector {

    fun inject(service: WalkModeService)

    interface Factory {
        fun create(
            trackerComponent: TrackerDeviceComponent
        ): WalkModeServiceInjector
    }
}
