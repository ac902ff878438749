/*
 * Builds a pool around the given ByteBuffer and release callback, then borrows one chunk from it,
 * resets it and wraps it with that pool.
 */
package com.symetec

import java.nio.ByteBuffer

fun wrapBuffer(
    bb: ByteBuffer,
    release: (ByteBuffer) -> Unit,
): PooledBufferWrapper {
    val fp = createReleasingPool(bb, release)
    val buffer = fp.borrow().apply { reset() }
    return PooledBufferWrapper(buffer, fp)
}

private fun createReleasingPool(
    bb: ByteBuffer,
    release: (ByteBuffer) -> Unit,
): PooledBuffer<ByteChunk> {
    return ReleasingBufferPool(bb, release)
}
