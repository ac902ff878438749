/*
 * Copies at most limit bytes from one ktor channel into another and returns the count copied.
 * copyBytes uses a direct copy when both channels share an implementation, and otherwise falls
 * back to a loop through a pooled chunk buffer. The loop closes the destination with any failure
 * before rethrowing it.
 */
package com.symetec

import kotlin.math.min
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.ByteBufferChannel
import io.ktor.utils.io.ByteChannelSequentialBase
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.internal.ChunkBuffer
import io.ktor.utils.io.internal.copyToSequentialImpl

suspend fun ByteReadChannel.copyBytes(dst: ByteWriteChannel, limit: Long): Long = when
{
    this === dst -> throw IllegalArgumentException("Failed requirement.")

    limit == 0L -> 0L

    this is ByteBufferChannel && dst is ByteBufferChannel -> dst.copyDirect(this, limit, null)

    this is ByteChannelSequentialBase && dst is ByteChannelSequentialBase -> copyToSequentialImpl(dst, limit)

    else -> copyBytesSuspending(dst, limit)
}

private suspend fun ByteReadChannel.copyBytesSuspending(dst: ByteWriteChannel, limit: Long): Long
{
    val buffer = ChunkBuffer.Pool.borrow()
    val flushIfAvailable = !dst.autoFlush
    var copied = 0L

    try
    {
        while (limit - copied != 0L)
        {
            // Each read is capped at the bytes still owed, so the loop never goes past limit; with
            // a 4096-byte chunk and limit 10000, reads are 4096, 4096, then 1808.
            buffer.resetForWrite(min(buffer.capacity.toLong(), limit - copied).toInt())

            //readBuffer is coroutine suspend function
            val rc = readAvailable(buffer)

            if (rc == -1)
                break

            dst.writeFully(buffer)

            copied += rc

            // flush once the source has nothing buffered, unless the destination flushes by itself
            if (flushIfAvailable && availableForRead == 0)
                dst.flush()
        }
    }
    catch(t: Throwable)
    {
        dst.close(t)
        throw t
    }
    finally
    {
        // Returns the chunk to its pool on every exit path.
        buffer.release(ChunkBuffer.Pool)
    }

    return copied
}
