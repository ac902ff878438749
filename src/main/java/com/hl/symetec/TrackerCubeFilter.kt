/*
 * Usable as a stream filter; a cube passes only when its deviceType equals
 * DeviceType.AlnorelTracker.
 */
package com.hl.symetec

import com.alnorel.android.model.CubeModel
import com.alnorel.android.screens.newsetup.DeviceType
import java.util.function.Predicate

/**
 * Keeps the cubes that are trackers.
 */
class TrackerCubeFilter : Predicate<CubeModel> {

    override fun test(cube: CubeModel): Boolean = cube.deviceType == DeviceType.AlnorelTracker
}
