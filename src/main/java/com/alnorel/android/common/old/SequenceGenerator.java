/*
 * Hands out positive int sequence numbers from a thread-safe counter that starts at 3, so the
 * first next() returns 4. Creating a second instance logs an error, but construction still
 * succeeds.
 */
package com.alnorel.android.common.old;

import androidx.annotation.IntRange;

import com.symetec.PlottLogger;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceGenerator {

    private static final AtomicInteger instanceCount = new AtomicInteger(0);

    private final AtomicInteger counter = new AtomicInteger(3);

    public SequenceGenerator() {
        if (instanceCount.incrementAndGet() > 1) {
            PlottLogger.errorWithThrowable("SequenceGenerator",
                    new IllegalStateException("Multiple instances of SequenceGenerator are not allowed."),
                    "Multiple instances of SequenceGenerator are not allowed."
            );
        }
    }

    @IntRange(from = 1)
    public int next() {
        // When current is Integer.MAX_VALUE, current + 1 wraps negative, so the counter restarts
        // at 1; updateAndGet applies this atomically across threads.
        return counter.updateAndGet(current -> current + 1 <= 0 ? 1 : current + 1);
    }

}
