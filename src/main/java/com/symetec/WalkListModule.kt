/*
 * Builds a new WalkListViewModel on each call from imei and measurement unit. The walk repository
 * and event tracker are passed through unchanged.
 */
package com.symetec

import com.alnorel.tracker.walk.list.WalkListViewModel

object WalkListModule {

    fun provideWalkListViewModel(
        imei: String,
        measurementUnit: MeasurementUnit,
        walkModeRepository: WalkApi,
        walkModeEventTracker: WalkModeEventTracker
    ): WalkListViewModel =
        WalkListViewModel(
            imei,
            measurementUnit,
            walkModeRepository,
            walkModeEventTracker
        )
}
