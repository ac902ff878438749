/*
 * Collects bytes into an array that grows on demand for the serialization library's
 * PrimitiveArrayBuilder, and build returns a copy trimmed to the bytes written.
 */
package com.symetec

import kotlinx.serialization.internal.PrimitiveArrayBuilder

@PublishedApi
internal class GrowableByteArray(bufferWithData: ByteArray) : PrimitiveArrayBuilder<ByteArray>()
{
    private var buffer: ByteArray = bufferWithData
    private var length: Int = bufferWithData.size

    init
    {
        // The initial bytes count as already written; an empty input starts with room for 10.
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int)
    {
        if (buffer.size < requiredCapacity)
        {
            // Grows to at least double, e.g. a 10-byte buffer needing 11 becomes 20, so appends
            // rarely copy.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(2 * buffer.size))
        }
    }

    override val position: Int get() = length

    @PublishedApi
    internal fun append(c: Byte)
    {
        ensureCapacity()
        buffer[length++] = c
    }

    override fun build(): ByteArray = buffer.copyOf(position)
}
