package com.symetec

import java.io.IOException
import okio.ForwardingSource
import okio.Source
import okio.Buffer

/**
 * A wrapper for a [Source] that limits the maximum count of byte to read.
 *
 * If [truncate] is `true` the reader will return `-1` once [size] bytes-count is reached.
 * Otherwise, an [IOException] will be thrown.
 */
class SizeLimitedSource(
    delegate: Source,
    private val size: Long,
    private val truncate: Boolean
) : ForwardingSource(delegate) {

    private var bytesRead: Long = 0L

    /**
     * Keeps only the first newSize bytes of buf and drops the rest.
     */
    private fun truncateBuffer(buf: Buffer, newSize: Long) {
        val tmp = Buffer()
        tmp.writeAll(buf)
        buf.write(tmp, newSize)
        tmp.clear()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val limit = when {
            bytesRead > size -> 0L
            // Asks for at most the remaining bytes and returns -1 once exactly size have been
            // read.
            truncate -> (size - bytesRead)
                .takeUnless { it == 0L }
                ?.coerceAtMost(byteCount)
                ?: return -1
            else -> byteCount
        }

        val result = super.read(sink, limit)

        if (result != -1L) {
            bytesRead += result
        }

        return when {
            // Throws if the source ends early or overshoots. For example, with size 10, 8 bytes
            // read, then 5 more, the 3 extra bytes are cut from sink before throwing.
            bytesRead < size && result == -1L || bytesRead > size -> {
                if (result > 0L && bytesRead > size) {
                    truncateBuffer(sink, sink.size - (bytesRead - size))
                }
                throw IOException("expected $size bytes but got $bytesRead")
            }
            else -> result
        }
    }
}
