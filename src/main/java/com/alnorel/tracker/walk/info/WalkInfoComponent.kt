/*
 * A factory builds a WalkInfoComponent from a tracker device component and a walk config, and the
 * component then injects a WalkInfoActivity.
 */
package com.alnorel.tracker.walk.info

import com.symetec.TrackerDeviceComponent

interface WalkInfoComponent {
    fun inject(activity: WalkInfoActivity)

    interface Factory {
        fun create(
            trackerComponent: TrackerDeviceComponent,
            config: WalkInfoConfig
        ): WalkInfoComponent
    }
}
