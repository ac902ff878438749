package com.symetec

import io.ktor.utils.io.ByteWriteChannel

/**
 * Passes a null cause, so the close carries no error.
 */
fun ByteWriteChannel.close(): Boolean = this.close(null)

/**
 * Writes [src] to the channel fully.
 */
suspend fun ByteWriteChannel.writeFully(src: ByteArray) = this.writeFully(src, 0, src.size)
