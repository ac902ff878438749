package com.symetec

/**
 * Passes a null cause, so the close carries no error.
 */
fun ByteSink.close(): Boolean = this.close(null)

/**
 * Writes [src] to the channel fully.
 */
suspend fun ByteSink.writeFully(src: ByteArray) = this.writeFully(src, 0, src.size)
