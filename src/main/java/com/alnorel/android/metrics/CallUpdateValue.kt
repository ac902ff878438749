package com.alnorel.android.metrics

import com.alnorel.android.metrics.model.EventValue

data class CallUpdateValue(

    val ntw: String, // network name Wifi, cellular

    val ntw_gen: Double?, // network generation, only for cellular networks(2g, 3g, 4g)

    val br: Int?, // bitrate

    val dst: String?, // distance

    val media_route: Int?,

    val res: String?, // resolution

    val fps: Int? // frames per second
) : EventValue() {

    /**
     * Builds a new instance from the same seven fields. A field added to the constructor must also
     * be passed here, or the copy loses it.
     */
    override fun copyWithUpdatedTime(): EventValue {
        return CallUpdateValue(
            ntw,
            ntw_gen,
            br,
            dst,
            media_route,
            res,
            fps
        )
    }
}
