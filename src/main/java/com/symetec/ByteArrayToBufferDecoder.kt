package com.symetec

import java.nio.ByteBuffer

class ByteArrayToBufferDecoder : Mapper2<ByteArray, ByteBuffer> {
    /**
     * ByteBuffer.wrap shares the array instead of copying it, and options is ignored.
     */
    override fun decode(data: ByteArray, options: Options) = ByteBuffer.wrap(data)
}
