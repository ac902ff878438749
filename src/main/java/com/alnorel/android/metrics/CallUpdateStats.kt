package com.alnorel.android.metrics

/**
 * Every field is nullable and defaults to null, so a single update carries only the values that
 * changed.
 */
data class CallUpdateStats(

    val br: Int? = null,

    val dst: String? = null, //Distance of cube from phone, device.

    /**
     * what path is used (P2P, relay, TURN etc.)
     */
    val media_route: Int? = null,

    val res: String? = null,

    val fps: Int? = null,
)
