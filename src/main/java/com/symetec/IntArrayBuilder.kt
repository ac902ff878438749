/*
 * Collects ints into a growable buffer whose first size slots hold data.
 */
package com.symetec

import kotlin.PublishedApi

@PublishedApi
internal class IntArrayBuilder(bufferWithData: IntArray) : PrimitiveArrayBuilderBase<IntArray>() {

    private var buffer: IntArray = bufferWithData
    /**
     * The passed array counts as already filled, so its elements become the builder's first items.
     */
    private var size: Int = bufferWithData.size

    init {
        ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            // Grows to at least double the current length, e.g. a 10-slot buffer that needs 11
            // becomes 20.
            buffer = buffer.copyOf(requiredCapacity.coerceAtLeast(buffer.size * 2))
        }
    }

    override fun size(): Int = size

    fun add(element: Int) {
        // uses the base class's default required capacity
        ensureCapacity()
        val position = size()
        size = position + 1
        buffer[position] = element
    }

    override fun toArray(): IntArray = buffer.copyOf(size())
}
