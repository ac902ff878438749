package com.symetec

import java.io.OutputStream

/**
 * Reads up to [limit] bytes from this byte channel and writes them into [out].
 * Returns the number of bytes copied.
 */
suspend fun ByteReadChannel.copyTo(out: OutputStream, limit: Long = Long.MAX_VALUE): Long {
    require(limit >= 0) { "Limit shouldn't be negative: $limit" }
    val buffer = pool.borrow()

    var copied = 0L

    try {
        val bufferSize = buffer.size.toLong()
        while (copied < limit) {
            // Each read is capped at the remaining limit; e.g. limit 10000 with a 4096-byte buffer
            // reads 4096, 4096, then 1808.
            val rc = readAvailable(buffer, 0, minOf(limit - copied, bufferSize).toInt())
            if (rc == -1) break
            if (rc > 0) {
                out.write(buffer, 0, rc)
                copied += rc
            }
        }
    } finally {
        // The buffer goes back to the pool even if a read or write throws.
        pool.recycle(buffer)
    }

    return copied
}
