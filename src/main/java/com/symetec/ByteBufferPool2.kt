package com.symetec

import java.nio.ByteBuffer
import java.nio.ByteOrder

internal class ByteBufferPool2(
    capacity: Int,
    private val bufferSize: Int,
) : ObjectPool2<ByteBuffer>(capacity) {

    override fun resetItem(instance: ByteBuffer): ByteBuffer {
        return instance.apply {
            clear()
            // Clearing resets only the position and limit; the byte order is set back to
            // big-endian in case a previous user changed it.
            order(ByteOrder.BIG_ENDIAN)
        }
    }

    override fun createItem(): ByteBuffer {
        return ByteBuffer.allocateDirect(bufferSize)
    }

    override fun validateItem(instance: ByteBuffer) {
        // Throws IllegalStateException when a buffer of another size or a heap buffer comes back
        // to the pool.
        check(instance.capacity() == bufferSize)
        check(instance.isDirect)
    }

}
