package com.symetec

/**
 * Appends up to *maxSize* readable bytes from *other* into this buffer.
 *
 * Returns number of bytes copied, possibly zero.
 */
fun BufferWindow.append(other: BufferWindow, maxSize: Int): Int {
    // Copies at most what other has readable; e.g. 10 readable bytes with maxSize 4 copies 4.
    val size = minOf(other.writePosition() - other.readPosition(), maxSize)

    // Also runs when the free space equals size; ensureWritable releases the end gap only if the
    // write would pass the limit.
    if (limit() - writePosition() <= size) {
        ensureWritable(size)
    }

    other.memory().copyTo(memory(), other.readPosition(), size, writePosition())
    // Discard only after copying, because it advances other's read position.
    other.discard(size)
    commitWritten(size)

    return size
}

/**
 * Ensures [writeSize] bytes fit at the end of the buffer, releasing the end gap when the limit would be exceeded.
 *
 * @param writeSize The number of bytes that need to be written
 */
private fun BufferWindow.ensureWritable(writeSize: Int) {
    // Usable space is the room before limit plus the end gap (capacity minus limit).
    if (limit() - writePosition() + (capacity() - limit()) < writeSize) {
        throw IllegalArgumentException("Can't append buffer: not enough free space at the end")
    }

    if (writePosition() + writeSize - limit() > 0) {
        releaseEndGap()
    }
}

/**
 * Prepends the readable bytes of **other** into the space before the read position of this buffer.
 *
 * Returns the number of bytes prepended.
 */
fun BufferWindow.prepend(other: BufferWindow): Int {
    val internalReadSize = other.writePosition() - other.readPosition()
    // e.g. read position 8 and 5 bytes to prepend gives start offset 3.
    val startOffset = readPosition() - internalReadSize

    if (startOffset >= 0) {
        other.memory().copyTo(memory(), other.readPosition(), internalReadSize, startOffset)
        other.discard(internalReadSize)
        releaseStartGap(startOffset)
        return internalReadSize
    }

    throw IllegalArgumentException("Not enough space in the beginning to prepend bytes")
}
