package com.symetec

import java.io.Closeable

/**
 * Pool that holds a set of objects.
 */
interface ObjectPool<T> : Closeable {
    /**
     * Borrow object of type [T] from Pool.
     * @return instance of type [T]
     */
    fun borrow(): T

    /**
     * Release object of type [T] back to Pool.
     */
    fun release(instance: T)

    /**
     * Disposes the Pool.
     */
    fun dispose()

    /**
     * Lets a pool be used with use {}. Closing just calls dispose, so all cleanup lives there.
     */
    override fun close() {
        dispose()
    }
}
