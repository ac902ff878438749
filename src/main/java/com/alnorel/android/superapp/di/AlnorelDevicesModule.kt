/*
 * Builds the tracker controller and the fountain feature, each around the parent-dependency object
 * passed in, with both providers marked @PerApplication.
 */
package com.alnorel.android.superapp.di

import com.symetec.FountainDeviceParentDependencies
import com.symetec.FountainFeature
import com.symetec.TrackerDeviceController
import com.symetec.TrackerDeviceParentDependencies
import com.alnorel.android.di.PerApplication

object AlnorelDevicesModule {

    /**
     * The argument resolves to the shared SuperappDeviceParentDependencies through the upcast in
     * DeviceParentDependenciesModule.
     */
    @PerApplication
    fun provideTrackerDevice(
        trackerDeviceParentDependencies: TrackerDeviceParentDependencies
    ): TrackerDeviceController {
        return TrackerDeviceController(
            dependencies = trackerDeviceParentDependencies
        )
    }

    @PerApplication
    fun provideFountainDevice(
        fountainDeviceParentDependencies: FountainDeviceParentDependencies
    ): FountainFeature {
        return FountainFeature(
            parentDependencies = fountainDeviceParentDependencies
        )
    }
}
