package com.symetec

/**
 * Callback interface receiving a segment together with an index.
 */
interface SegmentListener {
    /**
     * @param segment The segment
     * @param index The index within the segment
     */
    fun onSegment(segment: Segment<*>, index: Int)
}
