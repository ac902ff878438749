package com.alnorel.android.helpers;

import java.util.concurrent.atomic.AtomicInteger;

public final class SequenceGenerator {
    private final AtomicInteger counter = new AtomicInteger(3);

    /**
     * Returns next int. if it <= 0 we return 1
     */
    public final int next() {
        // The first id is 4. Past Integer.MAX_VALUE the sum wraps negative, and the counter
        // restarts at 1.
        return counter.updateAndGet(current -> current + 1 <= 0 ? 1 : current + 1);
    }
}
