/*
 * Appends longs to a buffer seeded with the given data; position counts the filled slots and build
 * copies just those.
 */
package com.symetec

@PublishedApi
internal class LongArrayBuilder(bufferWithData: LongArray) : PrimitiveArrayBuilder<LongArray>() {
    private var buffer: LongArray = bufferWithData

    override var position: Int = bufferWithData.size
        private set

    init {
        this.ensureCapacity(10)
    }

    override fun ensureCapacity(requiredCapacity: Int) {
        if (this.buffer.size < requiredCapacity) {
            // Grows to at least double the size, e.g. 10 slots that need 11 become 20.
            this.buffer = this.buffer.copyOf(maxOf(requiredCapacity, this.buffer.size * 2))
        }
    }

    fun append(element: Long) {
        this.ensureCapacity()
        this.buffer[this.position.also {
            this.position = it + 1
        }] = element
    }

    override fun build(): LongArray =
        this.buffer.copyOf(this.position)

}
