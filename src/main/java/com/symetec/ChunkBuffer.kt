package com.symetec

import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.pool.ObjectPool

/**
 * Makes a copy of the chain starting at this buffer, using a view of each buffer.
 */
fun ChunkBuffer.copyChain(): ChunkBuffer {
    // The first view becomes the returned head, and a single buffer yields only that view.
    val copyHead = duplicate()

    val chainNext = next ?: return copyHead

    return chainNext.copyChainFrom(copyHead, copyHead)
}

@Suppress("IntroduceWhenSubject")
private tailrec fun ChunkBuffer.copyChainFrom(head: ChunkBuffer, prev: ChunkBuffer): ChunkBuffer {
    val copy = duplicate()
    // Each new view is linked after the previous copy, so the copy keeps the chain's order.
    prev.next = copy

    return when (val next = this.next) {
        null -> head
        else -> next.copyChainFrom(head, copy)
    }
}

/**
 * Find the last buffer in a linked chain.
 */
fun ChunkBuffer.findTail(): ChunkBuffer {
    var current = this
    while (true) {
        val next = current.next
        if (next != null) {
            current = next
            continue
        }

        return current
    }
}

/**
 * This function will release a whole buffer chain
 */
fun ChunkBuffer?.releaseChain(pool: ObjectPool<ChunkBuffer>) {
    // A null receiver releases nothing.
    var current = this

    while (current != null) {
        // The next buffer is taken before release, so the walk can continue past the released
        // buffer.
        val next = current.cleanNext()
        current.release(pool)
        current = next
    }
}

/**
 * Sum of the readable bytes of all buffers in the chain.
 */
fun ChunkBuffer.availableBytes(): Long {
    return sumAvailableBytes(0L)
}

private tailrec fun ChunkBuffer.sumAvailableBytes(l: Long): Long {
    // Each buffer adds writePosition minus readPosition, so buffers holding 6 and 4 readable bytes
    // give 10.
    var sum = l + (writePosition - readPosition).toLong()
    next?.also { return it.sumAvailableBytes(sum) }
    return sum
}
