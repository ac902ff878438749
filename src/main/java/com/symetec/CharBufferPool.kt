/*
 * Pools spare char arrays under a lock, capping their total length by
 * BufferPoolLimits.maxPooledChars(); obtain pops the latest recycled array or else allocates size
 * chars.
 */
package com.symetec

open class CharBufferPool {
    private var pooledSize: Int = 0
    private val pool = ArrayDeque<CharArray>()

    protected fun recycle(array: CharArray) {
        synchronized(this) {
            if (pooledSize + array.size < BufferPoolLimits.maxPooledChars()) {
                pooledSize += array.size
                pool.addLast(array)
            }
        }
    }

    protected fun obtain(size: Int) =
        synchronized(this) { pool.removeLastOrNull().also { if (it != null) pooledSize -= it.size } }
            ?: CharArray(size)
}
