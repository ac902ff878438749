package com.symetec

/**
 * Makes a copy of the chain starting at this buffer, using a view of each buffer.
 */
fun PooledBuffer.copyChain(): PooledBuffer {
    // The first view becomes the returned head, and a single buffer yields only that view.
    val copyHead = makeView()

    val chainNext = next ?: return copyHead

    return chainNext.copyChainFrom(copyHead, copyHead)
}

@Suppress("IntroduceWhenSubject")
private tailrec fun PooledBuffer.copyChainFrom(head: PooledBuffer, prev: PooledBuffer): PooledBuffer {
    val copy = makeView()
    // Each new view is linked after the previous copy, so the copy keeps the chain's order.
    prev.attachNext(copy)

    return when (val next = this.next) {
        null -> head
        else -> next.copyChainFrom(head, copy)
    }
}

/**
 * Find the last buffer in a linked chain.
 */
fun PooledBuffer.findTail(): PooledBuffer {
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
fun PooledBuffer?.releaseChain(pool: ObjectPool<PooledBuffer>) {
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
fun PooledBuffer.availableBytes(): Long {
    return sumAvailableBytes(0L)
}

private tailrec fun PooledBuffer.sumAvailableBytes(l: Long): Long {
    // Each buffer adds writePosition minus readPosition, so buffers holding 6 and 4 readable bytes
    // give 10.
    var sum = l + (writePosition - readPosition).toLong()
    next?.also { return it.sumAvailableBytes(sum) }
    return sum
}
