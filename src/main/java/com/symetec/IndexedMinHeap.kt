/*
 * Keeps Comparable nodes in an array-backed binary min-heap where each node records its owning
 * heap and its slot, so a given node can be removed without searching. add appends a node and
 * sifts it up, and removeAt moves the last node into the gap and sifts it whichever way restores
 * order. swap rewrites both nodes' indices so they match the array. The count lives in a volatile
 * field written through a field updater, so size reads need no lock. poll, removeNode and
 * peekSynchronized lock on the heap itself; add, removeAt and peek do not.
 */
package com.symetec

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import kotlin.PublishedApi

/**
 * Binary min-heap whose nodes keep track of their own heap and position.
 */
internal open class IndexedMinHeap<T> where T : HeapNode, T : Comparable<T> {
    private var heap: Array<T?>? = null

    @Volatile
    private var `_size$volatile` = 0

    private fun getSizeUpdater(): AtomicIntegerFieldUpdater<IndexedMinHeap<*>> {
        @Suppress("UNCHECKED_CAST")
        return sizeUpdater as AtomicIntegerFieldUpdater<IndexedMinHeap<*>>
    }

    /**
     * Allocates four slots on first use and doubles when full; adding a fifth node to a full
     * four-slot array copies it into eight slots.
     */
    private fun ensureCapacity(): Array<T?> {
        var h = heap
        if (h == null) {
            @Suppress("UNCHECKED_CAST")
            h = arrayOfNulls<HeapNode>(4) as Array<T?>
            heap = h
        } else if (size >= h.size) {
            h = h.copyOf(size * 2)
            heap = h
        }
        return h!!
    }

    @PublishedApi
    internal fun peek(): T? = heap?.get(0)

    val size: Int get() = getSizeUpdater().get(this)
    val isEmpty: Boolean get() = size == 0

    fun peekSynchronized(): T? = synchronized(this) { peek() }

    fun removeNode(node: T): Boolean {
        synchronized(this) {
            // A node whose heap reference is null is not stored, so nothing is removed.
            if (node.heap == null) return false
            removeAt(node.index)
            return true
        }
    }

    @PublishedApi
    internal fun add(node: T) {
        node.heap = this
        val h = ensureCapacity()
        val i = size
        setSize(i + 1)
        h[i] = node
        node.index = i
        siftUp(i)
    }

    fun poll(): T? = synchronized(this) {
        if (size > 0) removeAt(0) else null
    }

    /**
     * Removing index 0 from three nodes drops size to 2, swaps slot 0 with slot 2, sifts the moved
     * node down, then detaches and clears slot 2.
     */
    @PublishedApi
    internal fun removeAt(index: Int): T {
        val h = heap!!
        setSize(size - 1)
        if (index < size) {
            swap(index, size)
            val parent = (index - 1) / 2
            if (index > 0 && h[index]!! < h[parent]!!) {
                swap(index, parent)
                siftUp(parent)
            } else {
                siftDown(index)
            }
        }
        val removed = h[size]!!
        removed.heap = null
        removed.index = -1
        h[size] = null
        return removed
    }

    private fun setSize(value: Int) {
        getSizeUpdater().set(this, value)
    }

    private fun siftUp(index: Int) {
        var child = index
        while (child > 0) {
            val parent = (child - 1) / 2
            if (heap!![parent]!! <= heap!![child]!!) break
            swap(child, parent)
            child = parent
        }
    }

    private fun siftDown(index: Int) {
        var parent = index
        while (true) {
            var child = parent * 2 + 1
            if (child >= size) return
            val h = heap!!
            val rightChild = child + 1
            if (rightChild < size && h[rightChild]!! < h[child]!!) {
                child = rightChild
            }
            if (h[parent]!! <= h[child]!!) return
            swap(parent, child)
            parent = child
        }
    }

    private fun swap(i: Int, j: Int) {
        val h = heap!!
        val tmp = h[i]!!
        h[i] = h[j]
        h[j] = tmp
        h[i]!!.index = i
        h[j]!!.index = j
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        private val sizeUpdater: AtomicIntegerFieldUpdater<IndexedMinHeap<*>> =
            AtomicIntegerFieldUpdater.newUpdater(IndexedMinHeap::class.java, "_size\$volatile") as AtomicIntegerFieldUpdater<IndexedMinHeap<*>>
    }
}
