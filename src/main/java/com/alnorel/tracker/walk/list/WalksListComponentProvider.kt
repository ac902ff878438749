package com.alnorel.tracker.walk.list

import com.symetec.MeasurementUnit
import com.symetec.TrackerDeviceComponent
import com.symetec.WalkAnalyticsTracker
import com.symetec.WalkListModule
import javax.inject.Provider

/**
 * Builds [WalksListComponent] on the tracker's graph (written by hand in the style of the Dagger
 * components): the walks list's view model over the tracker's walk API.
 */
object WalksListComponentProvider {

    @JvmStatic
    fun factory(): WalksListComponent.WalksListComponentFactory = Factory()

    private class Factory : WalksListComponent.WalksListComponentFactory {
        override fun build(
            trackerComponent: TrackerDeviceComponent,
            imei: String,
            measurementUnit: MeasurementUnit,
        ): WalksListComponent = Component(trackerComponent, imei, measurementUnit)
    }

    private class Component(
        private val trackerComponent: TrackerDeviceComponent,
        private val imei: String,
        private val measurementUnit: MeasurementUnit,
    ) : WalksListComponent {

        private val viewModelProvider = Provider {
            WalkListModule.provideWalkListViewModel(
                imei,
                measurementUnit,
                trackerComponent.localDatabase,
                WalkAnalyticsTracker(trackerComponent.analyticsTracker),
            )
        }

        override fun attachTo(activity: WalksListActivity) {
            activity.viewModelProvider = viewModelProvider
        }
    }
}
