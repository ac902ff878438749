package com.symetec

import io.ktor.utils.io.core.ByteReadPacket
import io.ktor.utils.io.core.internal.ChunkBuffer

/**
 * A channel that bytes are read from.
 */
public interface ByteReadChannel {
    /**
     * The default limit of Long.MAX_VALUE leaves the read effectively unbounded.
     */
    public suspend fun readRemaining(limit: Long = Long.MAX_VALUE): ByteReadPacket

    /**
     * The cause the channel was closed with, if any.
     */
    public val closedCause: Throwable?

    public fun cancel(cause: Throwable?): Boolean

    public val availableForRead: Int

    /**
     * Reads up to [length] bytes into [dst] starting at [offset] and returns the number of bytes read.
     */
    public suspend fun readAvailable(dst: ByteArray, offset: Int, length: Int): Int

    /**
     * Reads bytes into [dst] and returns the number of bytes read.
     */
    public suspend fun readBuffer(dst: ChunkBuffer): Int

    public val isClosedForRead: Boolean

    public companion object {
        /** A channel that is already closed. */
        public val instance: ByteReadChannel by lazy {
            val channel = ByteChannel()
            channel.close()
            channel
        }
    }

}
