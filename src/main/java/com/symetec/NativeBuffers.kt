/*
 * Allocates direct buffers in the platform's native byte order.
 */
package com.symetec

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

internal object NativeBuffers {
    @JvmStatic
    fun allocateByteBuffer(size: Int): ByteBuffer {
        val buffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder())
        return buffer.apply { limit(buffer.capacity()) }
    }

    @JvmStatic
    fun allocateFloatBuffer(size: Int): FloatBuffer {
        // size counts floats at 4 bytes each, so 8 floats take 32 bytes; the float view keeps
        // native order.
        return allocateByteBuffer(size * 4).asFloatBuffer()
    }
}
