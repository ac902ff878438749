/*
 * Collects doubles into an array that grows as needed. The whole starting buffer counts as already
 * filled. toArray returns a copy trimmed to the filled length.
 */
package com.symetec

@PublishedApi
internal class DoubleArrayBuilder(bufferWithData: DoubleArray) : PrimitiveArrayBuilderBase<DoubleArray>() {
    private var data = bufferWithData

    public override var size = bufferWithData.size
        private set

    public fun add(c: Double) {
        ensureCapacity()
        data[size++] = c
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (data.size < requiredCapacity) {
            // Grows to at least twice the current length, so a 4-slot array that needs 5 slots
            // becomes 8 slots long.
            data = data.copyOf(requiredCapacity.coerceAtLeast(data.size * 2))
        }
    }

    override fun toArray(): DoubleArray {
        return data.copyOf(size)
    }

    init {
        ensureCapacity(10)
    }
}
