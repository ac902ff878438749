package com.hl.symetec;

import android.os.RemoteException;
import android.util.Log;

import java.io.IOException;
import java.util.List;

/**
 * Uploads the queued log messages in batches of {@link #batchSize} (one request per batch, one
 * message a line); a batch leaves the queue only once it was sent. When the queue is empty, or a
 * batch failed, the {@link #callback} hears whether messages are left to send again.
 */
public final class LogUploadTask implements Runnable {

    private final LogSender sender;
    public volatile boolean running;
    public TapeLoggingQueue queue;
    public int batchSize;
    public ILoggerCallback callback;

    public LogUploadTask(LogSender sender) {
        this.sender = sender;
    }

    @Override
    public void run() {
        running = true;
        boolean needRerun = false;
        try {
            while (true) {
                List<String> batch;
                synchronized (queue) {
                    batch = queue.objectQueue.peek(batchSize);
                }
                if (batch.isEmpty()) {
                    break;
                }
                if (!sender.send(String.join("\n", batch))) {
                    needRerun = true;
                    break;
                }
                synchronized (queue) {
                    queue.objectQueue.remove(batch.size());
                }
            }
        } catch (IOException e) {
            Log.e("LogUploadTask", "Failed to read the queue", e);
            needRerun = true;
        } finally {
            running = false;
            try {
                callback.onUploadFinished(needRerun);
            } catch (RemoteException e) {
                Log.e("LogUploadTask", "Failed to report the upload", e);
            }
        }
    }
}
