/*
 * Copies the source's remaining bytes into memory at writePosition, then passes their count to
 * commitWritten.
 */
package com.symetec

import java.nio.ByteBuffer

fun BufferWindow.writeBuffer(source: ByteBuffer): Unit =
    with(source) {
        val contentSize = remaining()
        val buf = memory
        val offset = writePosition
        val maxCapacity = writeLimit - offset
        // Throws before any copying if fewer bytes fit.
        if (maxCapacity < contentSize) {
            throw BufferSizeException("buffer content", contentSize, maxCapacity)
        }
        source.copyTo(buf, offset)
        commitWritten(contentSize)
    }
