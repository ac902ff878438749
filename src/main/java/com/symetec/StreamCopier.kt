package com.symetec

import kotlin.math.min
import io.ktor.utils.io.ByteWriteChannel

suspend fun ByteReadChannel.copyBytes(dst: ByteWriteChannel, limit: Long): Long = when
{
    // Copying a channel into itself is refused.
    this === dst -> throw IllegalArgumentException("Failed requirement.")

    // A zero limit returns before any buffer is borrowed.
    limit == 0L -> 0L

    this is ByteChannelCopier && dst is ByteChannelCopier -> dst.copyDirect(this, limit, null)

    this is ByteChannelReader && dst is ByteChannelReader -> ChannelCopyUtil.copySequential(this, dst, Long.MAX_VALUE)

    else -> copyBytesSuspending(dst, limit)
}

private suspend fun ByteReadChannel.copyBytesSuspending(dst: ByteWriteChannel, limit: Long): Long
{
    val buffer = PooledBuffer.pool.borrow()
    val flushIfAvailable = !dst.autoFlush
    var copied = 0L

    try
    {
        while (limit - copied != 0L)
        {
            // Each read is capped by the bytes left, so the limit is never exceeded.
            buffer.resetForWrite(min(buffer.capacity.toLong(), limit - copied).toInt())

            //readBuffer is coroutine suspend function
            val rc = readBuffer(buffer)

            // -1 marks the end of the source.
            if (rc == -1)
                break

            dst.writeBuffer(buffer)

            copied += rc

            // flush once the source has nothing buffered, unless the destination flushes by itself
            if (flushIfAvailable && availableForRead == 0)
                dst.flush()
        }
    }
    catch(t: Throwable)
    {
        // The destination is closed with the cause before rethrowing.
        dst.close(t)
        throw t
    }
    finally
    {
        // The buffer returns to the pool on every exit path.
        buffer.release(PooledBuffer.pool)
    }

    return copied
}
