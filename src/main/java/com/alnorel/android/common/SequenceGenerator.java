package com.alnorel.android.common;

import androidx.annotation.IntRange;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe sequence generator.
 *
 * When the counter overflows, the sequence starts again from 1.
 */
public final class SequenceGenerator {
    /**
     * Counts every construction across the process, not live instances.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    /**
     * Starts at 3, so the first value returned is 4.
     */
    public final AtomicInteger counter = new AtomicInteger(3);

    public SequenceGenerator() {
        final int count = instanceCount.incrementAndGet();
        // Extra instances are reported as an error but are still created and usable.
        if (count > 1) {
            CommonLogger.error(
                    "SequenceGenerator",
                    "SequenceGenerator()",
                    new IllegalStateException("Multiple instances of SequenceGenerator are not allowed.")
            );
        }
    }

    /**
     * Returns the next positive sequence number, restarting from 1 on overflow.
     */
    @IntRange(from=1)
    public final int nextSequence() {
        int current;
        int next;
        do {
            current = counter.get();
            next = current + 1;
            // Past Integer.MAX_VALUE the increment wraps to a negative value, which is replaced by 1.
            if (next <= 0) {
                next = 1;
            }
        } while (!counter.compareAndSet(current, next));
        return next;
    }
}
