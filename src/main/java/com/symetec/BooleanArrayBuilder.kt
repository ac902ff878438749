/*
 * Collects booleans into a growable buffer and returns a trimmed copy of exactly the filled part.
 */
package com.symetec

@PublishedApi
internal class BooleanArrayBuilder(bufferWithData: BooleanArray) :
    PrimitiveArrayBuilderBase<BooleanArray>() {

    private var buffer: BooleanArray = bufferWithData
    /**
     * Counting starts after the given data, so the values already in the array count as appended.
     */
    private var position: Int = bufferWithData.size

    init {
        // Example: an empty array grows to 10, because 10 is more than 0 doubled.
        ensureCapacity(requiredCapacity = 10)
    }

    override fun ensureCapacity(
        requiredCapacity: Int,
    ) {
        // Growth is at least double the current size: size 10 asked for 11 becomes 20, which keeps
        // repeated appends cheap.
        if (buffer.size < requiredCapacity) {
            buffer = buffer.copyOf(
                newSize = requiredCapacity.coerceAtLeast(minimumValue = buffer.size * 2),
            )
        }
    }

    override fun getSize(): Int = position

    fun append(
        c: Boolean,
    ) {
        ensureCapacity()
        buffer[getSize()] = c
        position += 1
    }

    /**
     * Copying keeps spare slots out of the result and separates it from the buffer.
     */
    override fun toArray(): BooleanArray =
        buffer.copyOf(newSize = getSize())
}
