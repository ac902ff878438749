/*
 * Wraps a receiver's cancellable continuation as a segment listener, so that when a slot is
 * assigned, that segment and index are registered for the continuation's cancellation.
 */
package com.symetec

import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.internal.Segment

internal class ChannelReceiverNode<E>(
    cont: CancellableContinuationImpl<ChannelResult<E>>
) : SegmentListener {

    @JvmField
    val continuation: CancellableContinuationImpl<ChannelResult<E>> =
        cont

    override fun onSegment(segment: Segment<*>, index: Int) {
        continuation.invokeOnCancellation(segment, index)
    }
}
