package com.symetec

import java.util.concurrent.atomic.AtomicReference
import okio.Segment

object SegmentPool {
    /** The maximum number of bytes to pool.  */
    private const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** Marks a bucket as in use while a thread reads or writes it.  */
    private val EMPTY_SEGMENT = Segment(ByteArray(0), 0, 0, false, false)
    /**
     * Rounds to a power of two so the mask in bucketForThread is valid. For example, 4 processors
     * give 7, which becomes 4, and 6 processors give 11, which becomes 8.
     */
    private val HASH_BUCKET_COUNT = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1)
    private val hashBuckets = Array(HASH_BUCKET_COUNT) { AtomicReference<Segment?>() }

    private fun bucketForThread(): AtomicReference<Segment?> {
        // Pick a bucket based on the thread ID.
        val h = (Thread.currentThread().id and (HASH_BUCKET_COUNT - 1).toLong()).toInt()
        return hashBuckets[h]
    }

    /**
     * Returns a recycled segment, or a new segment if the pool is empty or in use.
     */
    @JvmStatic
    fun take(): Segment {
        val reference = bucketForThread()
        // Swapping in EMPTY_SEGMENT locks the bucket. Any other thread that sees it allocates or
        // gives up instead of waiting.
        val segment = reference.getAndSet(EMPTY_SEGMENT)
        if (segment === EMPTY_SEGMENT) {
            return Segment() // We didn't get a segment. Allocate one!
        }
        // The bucket was empty, so it is unlocked by restoring null.
        if (segment == null) {
            reference.set(null)
            return Segment()
        }
        // The next segment becomes the head, which also unlocks the bucket. limit held the pool's byte
        // count, so it is reset before reuse.
        reference.set(segment.next)
        segment.next = null
        segment.limit = 0
        return segment
    }

    /**
     * Returns [segment] to the pool, or does nothing if the pool is at its maximum capacity.
     */
    @JvmStatic
    fun recycle(segment: Segment) {
        // Only segments already unlinked from both neighbours may be pooled.
        require(segment.next == null)
        require(segment.prev == null)
        if (segment.shared) return // This segment cannot be recycled.

        val reference = bucketForThread()
        val first = reference.getAndSet(EMPTY_SEGMENT) // Temporarily lock the pool for write.
        if (first === EMPTY_SEGMENT) return // Another thread holds this bucket. Give up!

        val firstLimit = first?.limit ?: 0

        if (firstLimit >= MAX_SIZE) {
            reference.set(first) // Pool is full. Give up!
            return
        }

        segment.next = first
        segment.pos = 0
        // The new head's limit counts the bytes pooled in this bucket, at 8192 per segment. For
        // example, 8192, then 16384, and at 65536 (eight segments) further recycles are dropped.
        segment.limit = firstLimit + 8192

        reference.set(segment) // Segment is now the head of the pool.
    }
}
