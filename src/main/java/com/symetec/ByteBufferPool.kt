package com.symetec

import java.nio.ByteBuffer

internal object ByteBufferPool {

    /**
     * There is one pool per process; every caller of getBufferPool shares this instance.
     */
    private val bufferPool: fp6<ByteBuffer> = zn0(2048, 4098)

    fun getBufferPool(): fp6<ByteBuffer> = bufferPool
}
