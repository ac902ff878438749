package com.symetec

internal class ChannelReceiverNode<E>(
    cont: ReceiveContinuation<ReceiveResult<E>>
) : SegmentListener {

    @JvmField
    val continuation: ReceiveContinuation<ReceiveResult<E>> =
        cont

    /**
     * Passes the segment and index unchanged to the wrapped continuation.
     */
    override fun onSegment(segment: SegmentBase<*>, index: Int) {
        continuation.onSegment(segment, index)
    }
}
