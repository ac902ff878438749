package com.hl.symetec;

import com.squareup.tape2.ObjectQueue;

/**
 * The logger service's queue of log messages waiting for upload, in memory. Callers lock on this
 * object around each use of {@link #objectQueue}.
 */
public final class TapeLoggingQueue {
    public final ObjectQueue<String> objectQueue = ObjectQueue.createInMemory();
}
