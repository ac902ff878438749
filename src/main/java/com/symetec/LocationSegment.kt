package com.symetec

/**
 * A run of consecutive history points drawn as one line; style picks the line and marker look.
 */
data class LocationSegment(
    val points: List<RoutePoint>,
    val style: SegmentStyle = SegmentStyle.DEFAULT,
) {
    enum class SegmentStyle {
        DEFAULT,
        WALK,
    }
}
