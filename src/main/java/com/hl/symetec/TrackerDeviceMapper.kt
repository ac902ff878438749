package com.hl.symetec

import com.alnorel.android.model.CubeModel
import java.util.function.Function

/**
 * A tracker cube as the tracker knows it: its id.
 */
class TrackerDeviceMapper : Function<CubeModel, Long> {

    override fun apply(cube: CubeModel): Long = cube.id
}
