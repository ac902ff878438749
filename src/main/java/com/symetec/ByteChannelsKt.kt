/*
 * Factory functions that build ktor ByteBufferChannel instances: a plain channel, a channel whose
 * close cause is remapped, and a read channel over a slice of a byte array.
 */
package com.symetec

import java.nio.ByteBuffer
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteChannel

public fun ByteChannel(autoFlush: Boolean = false): ByteChannel {
    return ByteBufferChannel(autoFlush)
}

public fun ByteChannel(
    autoFlush: Boolean = false,
    exceptionMapper: (Throwable?) -> Throwable?
): ByteChannel {
    // Closing passes the cause through exceptionMapper first
    return object : ByteBufferChannel(autoFlush) {
        override fun close(cause: Throwable?): Boolean {
            return super.close(exceptionMapper(cause))
        }
    }
}

public fun ByteReadChannel(
    content: ByteArray,
    offset: Int,
    length: Int
): ByteReadChannel {
    // ByteBuffer.wrap does not copy, so later writes to content inside offset until offset plus
    // length show up in the channel.
    return ByteBufferChannel(ByteBuffer.wrap(content, offset, length))
}
