/*
 * Wraps a chain of LockFreeTaskQueueCore segments, starting at capacity 8, behind one volatile
 * reference changed only by compare-and-set. Each operation reads the current segment and, when
 * that segment reports it is frozen, tries to move the reference to node.next() and retries.
 */
package com.symetec

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlinx.coroutines.internal.LockFreeTaskQueueCore

internal open class LockFreeQueue<E>(singleConsumer: Boolean) {
    @Volatile
    private var `_cur$volatile`: Any = LockFreeTaskQueueCore<E>(
        capacity = 8, singleConsumer = singleConsumer
    )

    companion object {
        private val UPDATER = AtomicReferenceFieldUpdater.newUpdater(
            LockFreeQueue::class.java,
            Any::class.java,
            "_cur\$volatile"
        )
    }

    fun offer(element: E): Boolean {
        while (true) { // lock-free loop on cur
            val node = UPDATER.get(this) as LockFreeTaskQueueCore<E>
            // 0 means added, 1 means this segment is frozen so the loop advances, and 2 means the
            // queue is closed so the offer fails.
            when (node.addLast(element = element)) {
                0 -> return true
                1 -> UPDATER.compareAndSet(this, node, node.next())
                2 -> return false
            }
        }
    }

    fun close() {
        while (true) { // lock-free loop on cur
            val node = UPDATER.get(this) as LockFreeTaskQueueCore<E>

            // Keeps advancing cur until the current node is successfully closed.
            if (node.close()) return

            UPDATER.compareAndSet(this, node, node.next())
        }
    }

    fun getSize() = (UPDATER.get(this) as LockFreeTaskQueueCore<E>).size

    fun poll(): E {
        while (true) { // lock-free loop on cur
            val node = UPDATER.get(this) as LockFreeTaskQueueCore<E>
            val res = node.removeFirstOrNull()
            // REMOVE_FROZEN means the segment was replaced; any other result, including null when
            // empty, is returned.
            if (res !== LockFreeTaskQueueCore.REMOVE_FROZEN) return res as E
            UPDATER.compareAndSet(this, node, node.next())
        }
    }
}
