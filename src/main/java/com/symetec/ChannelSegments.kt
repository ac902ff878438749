/*
 * Walks linked segment lists built on ConcurrentLinkedListNode. One function returns the last node
 * and closes the list at its tail. The other returns the segment with a given id, adding segments
 * where needed, or reports that the list is closed.
 */
package com.symetec

import kotlinx.coroutines.internal.ConcurrentLinkedListNode
import kotlinx.coroutines.internal.Segment
import kotlinx.coroutines.internal.SegmentOrClosed
import kotlinx.coroutines.internal.Symbol

internal val closedSentinel = Symbol("CLOSED")

internal fun <N: ConcurrentLinkedListNode<N>> findLastSegment(start: N): N {
    var prev = start
    while (true) {
        when(val next = prev.nextOrClosed) {
            closedSentinel -> return prev
            // When next is null the tail is marked closed; if markAsClosed returns false, the loop
            // reads next again.
            null -> if (prev.markAsClosed()) return prev
            else -> prev = next as N
        }
    }
}

internal inline fun <S: Segment<S>> findSegment(
    start: S,
    id: Long,
    createNewSegment: (Long, S?) -> S
): SegmentOrClosed<S> {
    var prev = start
    // Removed segments are passed over. For example, start id 3 and target 5 with no successors
    // creates ids 4 and 5 and returns 5.
    while (prev.id < id || prev.isRemoved) {
        when(val next = prev.nextOrClosed) {
            closedSentinel -> return SegmentOrClosed(closedSentinel)
            else -> {
                val newTail = next as S?
                prev = newTail ?: createNewSegment(prev.id + 1, prev).let {
                    // If trySetNext fails, null triggers continue and next is read again; on
                    // success, a prev removed meanwhile gets remove() called again.
                    if (!prev.trySetNext(it)) return@let null else {
                        if (prev.isRemoved) prev.remove()
                    }
                    it
                } ?: continue
            }
        }
    }
    return SegmentOrClosed(prev)
}
