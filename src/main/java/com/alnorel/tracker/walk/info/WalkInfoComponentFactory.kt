package com.alnorel.tracker.walk.info

import com.symetec.DefaultHistoryRepository
import com.symetec.TrackerDeviceComponent
import com.symetec.WalkAnalyticsTracker
import com.symetec.WalkInfoModule
import javax.inject.Provider

/**
 * Builds [WalkInfoComponent] on the tracker's graph (written by hand in the style of the Dagger
 * components): walk info's view model over the tracker's walk API, settings and location history.
 */
object WalkInfoComponentFactory {

    @JvmStatic
    fun create(): WalkInfoComponent.Factory = Factory()

    private class Factory : WalkInfoComponent.Factory {
        override fun create(trackerComponent: TrackerDeviceComponent, config: WalkInfoConfig): WalkInfoComponent =
            Component(trackerComponent, config)
    }

    private class Component(
        private val trackerComponent: TrackerDeviceComponent,
        private val config: WalkInfoConfig,
    ) : WalkInfoComponent {

        private val viewModelProvider = Provider {
            WalkInfoModule.provideWalkInfoViewModel(
                config,
                DefaultHistoryRepository(trackerComponent.trackerService),
                trackerComponent.localDatabase,
                trackerComponent.resourceProvider,
                WalkAnalyticsTracker(trackerComponent.analyticsTracker),
            )
        }

        override fun inject(activity: WalkInfoActivity) {
            activity.viewModelProvider = viewModelProvider
            activity.historyRenderer = WalkInfoModule.provideHistoryStore()
        }
    }
}
