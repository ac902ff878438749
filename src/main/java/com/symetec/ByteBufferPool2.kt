/*
 * Pools direct byte buffers of one fixed size: each new one is allocated with bufferSize, each
 * reused one is reset to position 0, full limit and big-endian order, and a buffer of another size
 * or a heap buffer fails the check when validated.
 */
package com.symetec

import java.nio.ByteBuffer
import java.nio.ByteOrder
import io.ktor.utils.io.pool.DefaultPool

internal class ByteBufferPool2(
    capacity: Int,
    private val bufferSize: Int,
) : DefaultPool<ByteBuffer>(capacity) {

    override fun clearInstance(instance: ByteBuffer): ByteBuffer {
        return instance.apply {
            clear()
            order(ByteOrder.BIG_ENDIAN)
        }
    }

    override fun produceInstance(): ByteBuffer {
        return ByteBuffer.allocateDirect(bufferSize)
    }

    override fun validateInstance(instance: ByteBuffer) {
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }

}
