/*
 * Keeps one process-wide pool, holding up to 2048 direct ByteBuffers of 4098 bytes each, that
 * every caller of getBufferPool() shares.
 */
package com.symetec

import java.nio.ByteBuffer
import io.ktor.utils.io.pool.ObjectPool
import io.ktor.utils.io.pool.DirectByteBufferPool

internal object ByteBufferPool {

    private val bufferPool: ObjectPool<ByteBuffer> = DirectByteBufferPool(2048, 4098)

    fun getBufferPool(): ObjectPool<ByteBuffer> = bufferPool
}
