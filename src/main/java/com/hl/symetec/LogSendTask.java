package com.hl.symetec;

import android.util.Log;

/**
 * Sends one log message on a worker thread.
 */
public final class LogSendTask implements Runnable {

    /** A way of delivering log text to a server. */
    public interface Sender {
        /** @return whether the server took the text */
        boolean send(String message);
    }

    private final Sender sender;
    private final String message;

    public LogSendTask(Sender sender, String message) {
        this.sender = sender;
        this.message = message;
    }

    @Override
    public void run() {
        if (!sender.send(message)) {
            Log.w("LogSendTask", "Message was not sent: " + sender.getClass().getSimpleName());
        }
    }
}
